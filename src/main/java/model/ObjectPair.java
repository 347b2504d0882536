/*
 * Mutable pair of two objects compared by value, with null-aware equality and a hash that XORs the
 * hashes of both halves.
 */
package model;

import androidx.core.util.Pair;

public final class ObjectPair {

  public Object first;

  public Object second;

  public boolean equals(Object o) {
    if (!(o instanceof ObjectPair)) {
      return false;
    }
    ObjectPair pair=(ObjectPair)o;
    // Each half counts as equal when both are the same reference, which covers two nulls, or when
    // the other pair's half equals this one's.
    return ((pair.first == this.first )|| (pair.first != null && pair.first.equals(this.first))) && ((pair.second == this.second) || (pair.second != null && pair.second.equals(this.second)));
  }

  public int hashCode() {
    int i =0;
    int hashCode = this.first == null ? 0 : this.first.hashCode();
    if (this.second != null) {
      i = this.second.hashCode();
    }
    // A null half hashes as 0, and XOR makes a swapped pair hash the same: (a, b) and (b, a)
    // collide.
    return hashCode ^ i;
  }

  public String toString() {
   return "Pair{"+this.first+" "+this.second+"}";
  }
}
