/*
 * Runs one of two callbacks depending on a boolean: of stores the flag in a single shared
 * instance, and dispatch calls onTrue or onFalse. Because the instance is shared, each of call
 * must be followed by its dispatch before any other of call.
 */
package com.brirotec.messengerluckly.util;

public class BoolSwitch {

  private static final BoolSwitch instance = new BoolSwitch();

  private boolean enabled;

  private BoolSwitch() {

  }

  public static BoolSwitch of(boolean flag) {
    instance.enabled = flag;
    return instance;
  }

  public void dispatch(Callback cb) {
    if (enabled) {
      cb.onTrue();
    } else {
      cb.onFalse();
    }
  }

  public interface Callback {

    void onTrue();

    void onFalse();
  }

  public static class NoopCallback implements Callback {

    @Override
    public void onTrue() {

    }

    @Override
    public void onFalse() {

    }
  }
}
