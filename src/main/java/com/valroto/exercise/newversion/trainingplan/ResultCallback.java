/*
 * Base for callbacks passed to FileDownloader.download; it keeps the downloader it was built with
 * and leaves onResult to subclasses.
 */
package com.valroto.exercise.newversion.trainingplan;

public abstract class ResultCallback
{
  final FileDownloader loader;

  public ResultCallback(FileDownloader loader)
  {
    this.loader = loader;
  }

  public abstract void onResult(int paramInt);
}
