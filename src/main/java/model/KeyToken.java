/*
 * Immutable record of items with a separator, weight, name and path, whose hash combines only the
 * separator, name and path.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public final class KeyToken {

  public final List items;

  public final char separator;

  public final double weight;

  public final String name;

  public final String path;

  public KeyToken(ArrayList items,char separator,double weight,String name,String path) {
    this.items = items;
    this.separator = separator;
    this.weight = weight;
    this.name = name;
    this.path = path;
  }

  /**
   * Polynomial hash with multiplier 31: (separator*31 + name.hashCode())*31 + path.hashCode(). A
   * null name or path throws NullPointerException.
   */
  public static int combineHash(char separator,String name,String path) {
    int separatorHash = separator * 31;
    int hashCode = ((separatorHash + name.hashCode()) * 31) + path.hashCode();
    return hashCode;
  }

  public int hashCode() {
    return combineHash(this.separator,this.name,this.path);
  }

}
