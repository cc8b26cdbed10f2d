/*
 * Uploads locally stored sport records in the background. doInBackground takes a list of records,
 * a String sent with every upload, and a Context. Each record whose getBalance value is too small,
 * or whose latitude value is not positive, is deleted from RecordDatabase. Any other record is
 * uploaded through ApiClient and marked uploaded, and if FormatUtil qualifies it, it is handed to
 * the owner's startSync. The owner's uploading flag is cleared before each return, so
 * SportUploader can start another run.
 */
package com.valroto.exercise.map;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import cn.solvodor.indroidsync.utils.DeviceUuidFactory;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.FormatUtil;
import app.model.UserProfile;
import database.RecordDatabase;

import java.util.ArrayList;
import java.util.Iterator;

// Referenced classes of package com.valroto.exercise.map:
//            SportUploader

class SportUploadTask extends AsyncTask
{

    SportUploadTask(SportUploader sportuploader)
    {
        super();
        owner = sportuploader;
    }

    protected Object doInBackground(Object aobj[])
    {
        // aobj must hold, in order, an ArrayList of UserProfile records, a String and a Context;
        // any other order throws ClassCastException.
        records = (ArrayList)aobj[0];
        Context context = (Context)aobj[2];
        for(Iterator iterator = records.iterator(); iterator.hasNext();)
        {
            UserProfile userprofile = (UserProfile)iterator.next();
            String s = (String)aobj[1];
            String s1 = userprofile.getNickname();
            // The type goes into the shared owner field, so the checks below and the startSync
            // call use this record's type.
            owner.sportType = userprofile.getAge();
            double d = userprofile.getBalance();
            String s2 = userprofile.getAvatar();
            double d1 = userprofile.getLatitude();
            // Records that are too short are dropped instead of uploaded
            if(owner.sportType == 6)
            {
                if(d * 1000D < 500D || d1 <= 0.0D)
                {
                    RecordDatabase.getInstance(context).deleteRecord(s2);
                    continue;
                }
            } else
            if(d * 1000D < 100D || d1 <= 0.0D)
            {
                RecordDatabase.getInstance(context).deleteRecord(s2);
                continue;
            }
            int i = userprofile.getRank();
            // A negative rank is clamped to 0 before upload.
            if(i < 0)
                i = 0;
            try
            {
                QueryResult queryresult = ApiClient.uploadSportTask(0, s, owner.sportType, i, userprofile.getLevel(), s1, userprofile.getTotal(), d, d1, userprofile.getRating(), userprofile.getLongitude(), userprofile.getSignature(), userprofile.getGifts(), userprofile.getStatus(), DeviceUuidFactory.getDeviceSerial(), s2);
                // A null result, or a status other than 1, ends the whole batch; the remaining
                // records are not marked uploaded, so a later run picks them up.
                if(queryresult == null || queryresult.getStatus() != 1)
                {
                    owner.uploading = false;
                    return null;
                }
                RecordDatabase recorddatabase = RecordDatabase.getInstance((Context)aobj[2]);
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("sport_isupload", Integer.valueOf(1));
                // A record with no key is matched by nickname and id only; when it has a key, the
                // key is used as well.
                if(s2 == null || "".equals(s2))
                    recorddatabase.updateRecord(contentvalues, s1, userprofile.getId());
                else
                    recorddatabase.updateRecordWithKey(contentvalues, s1, s2, userprofile.getId());
                if(FormatUtil.isQualified(owner.sportType, userprofile.getRating(), userprofile.getTotal()))
                {
                    // The sync count is 1 when d is between 0.5 and 1 (0.7 gives 1, 0.4 gives 0);
                    // from 1 upward it is the floor, so 3.8 gives 3.
                    int j = 0;
                    if(d < 1.0D)
                    {
                        if(d > 0.5D)
                            j = 1;
                    } else
                    {
                        j = (int)Math.floor(d);
                    }
                    owner.startSync(j, owner.sportType);
                }
            }
            catch(ServerException serverexception)
            {
                serverexception.printStackTrace();
                owner.uploading = false;
                return null;
            }
            catch(NetworkException networkexception)
            {
                // A network failure skips only this record, and the loop goes on with the next
                // one.
                networkexception.printStackTrace();
            }
        }

        owner.uploading = false;
        return null;
    }

    protected void onPostExecute(Object obj)
    {
    }

    private ArrayList records;
    final SportUploader owner;
}
