package com.valroto.exercise;

import java.io.Serializable;

/**
 * Base of the model classes that are kept in an Intent or saved state.
 */
public abstract class AbstractBaseModel implements Serializable
{
}
