/*
 * A span given by a non-negative start location and a non-negative length. The end is derived as
 * location plus length, and equality and hashing compare start and end.
 */
package com.ixsatro.client.android.core.model;

public class Range {

  private int location;
  private int length;

  public Range(int location, int length) {
    if (location < 0 || length < 0) {
      throw new IllegalArgumentException("length & location must be >= 0");
    }

    this.location = location;
    this.length = length;
  }

  public int getLength() {
    return length;
  }

  /**
   * Moves the span but keeps its length, so the end shifts by the same amount.
   */
  public void setLocation(int location) {
    if (location < 0) {
      throw new IllegalArgumentException("location must be >= 0");
    }
    this.location = location;
  }

  public int getLocation() {
    return location;
  }

  int getStart() {
    return location;
  }

  int getEnd() {
    return location + length;
  }

  @Override
  public boolean equals(final Object o) {

    if (o == null) {
      return false;
    }

    if (o instanceof Range == false) {
      return super.equals(o);
    }

    Range other = (Range) o;
    return getStart() == other.getStart() && getEnd() == other.getEnd();
  }

  @Override
  public int hashCode() {

    // An Integer's hash code equals its value, so this is start XOR end; Range(3, 4) has start 3,
    // end 7 and hash 4.
    return new Integer(getStart()).hashCode() ^ new Integer(getEnd()).hashCode();
  }

  @Override
  public String toString() {
    return " [" + getStart() + ", " + getEnd() + "] ";
  }
}
