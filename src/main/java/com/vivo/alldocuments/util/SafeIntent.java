/*
 * Wraps an Intent so that reading its action or extras cannot throw: each overridden getter runs
 * the Intent implementation inside a try block and, on any Exception, returns a fixed fallback
 * instead. Callers obtain an instance through wrap, which avoids wrapping twice, or through the
 * constructor, which copies the given intent. The getters are final, so subclasses cannot remove
 * the guard.
 */
package com.vivo.alldocuments.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Intent wrapper whose getters swallow exceptions (e.g. from malformed extras)
 * and return a fallback value instead.
 */
public class SafeIntent extends Intent {

    /**
     * A null argument is replaced by an empty Intent, so the result is never built from null; it
     * then has no action or extras.
     */
    public SafeIntent(Intent intent) {
        super(intent != null ? intent : new Intent());
    }

    /**
     * Returns the argument itself when it is already a SafeIntent, null for null, and otherwise a
     * new SafeIntent copied from it. Unlike the constructor, this passes null through rather than
     * turning it into an empty intent.
     */
    public static SafeIntent wrap(Intent base) {
        if (base instanceof SafeIntent) {
            return (SafeIntent) base;
        }
        if (base == null) {
            return null;
        } else {
            return new SafeIntent(base);
        }
    }

    /**
     * On failure this returns an empty string rather than null.
     */
    @Override
    public final String getAction() {
        try {
            return super.getAction();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The catch returns false, not defaultValue; the default applies only when the superclass call
     * succeeds and finds no extra.
     */
    @Override
    public final boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The character-sequence and string getters fall back to an empty string, while getBundleExtra
     * and the other object getters fall back to null.
     */
    @Override
    public final CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            return 0.0d;
        }
    }

    @Override
    public final float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * As with the other numeric getters, an exception yields zero regardless of defaultValue.
     */
    @Override
    public final int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final ArrayList getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final Parcelable getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An exception here reports the extra as absent.
     */
    @Override
    public final boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (Exception e) {
            return false;
        }
    }
}
