package com.valroto.exercise;

public final class R {
}
