/*
 * Holds a shared zero default for flags, alongside what BaseCompat provides.
 */
package compat.notification;

import compatbase.BaseCompat;

public abstract class CompatConstants extends BaseCompat {
  public static final int DEFAULT_FLAGS = 0;
}
