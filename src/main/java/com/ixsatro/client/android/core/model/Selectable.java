/*
 * Contract for choosable items that have a label, an enabled flag and an id.
 */
package com.ixsatro.client.android.core.model;

public interface Selectable {

  public abstract String getLabel();

  public abstract boolean isEnabled();

  public abstract String getId();
}
