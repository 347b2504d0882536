/*
 * A pattern of layer names matched level by level against a tree of named contents. Each key is a
 * literal name, "*" for exactly one level, or "**" for any number of levels. The reserved name
 * "__container" passes every check without using up a key. Each check takes a depth into keys and
 * a name, and answers one of four questions: whether the name fits there, how far it advances the
 * depth, whether deeper levels still need checking, or whether the path ends there.
 */
package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {

  public final List keys;

  /**
   * The element this path resolved to; the copy constructor carries it over, and toString reports
   * only whether it is set.
   */
  public KeyPathElement resolver;

  public KeyPath(String... resolvedElement) {
    // Arrays.asList gives a fixed-size list backed by the argument array.
    this.keys = Arrays.asList(resolvedElement);
  }


  public KeyPath(KeyPath keyPath) {
    // Copies keys into a new ArrayList, so changes to one list do not affect the other.
    this.keys = new ArrayList(keyPath.keys);
    this.resolver = keyPath.resolver;
  }

  public boolean fullyResolvesTo(int depth,String layerName) {
    if (depth >= this.keys.size()) {
      return false;
    }
    boolean isLastDepth = depth == this.keys.size() - 1;
    String key = (String) this.keys.get(depth);
    if (!key.equals("**")) {
      boolean matches = key.equals(layerName) || key.equals("*");
      // A literal or "*" ends the path only at the last key, or at the second-to-last when the
      // last key is "**". Example: keys [a, **] fully resolve at depth 0 for name a.
      return (isLastDepth || (depth == this.keys.size() - 2 && isGlobstar())) && matches;
    }
    // At "**", a name equal to the next key ends the path if that key is last, or second-to-last
    // before a trailing "**". Example: keys [**, b] resolve at depth 0 for b.
    if (!isLastDepth && ((String) this.keys.get(depth + 1)).equals(layerName)) {
      return depth == this.keys.size() - 2 || (depth == this.keys.size() - 3 && isGlobstar());
    }
    // A trailing "**" fully resolves for any name.
    if (isLastDepth) {
      return true;
    }
    if (depth + 1 < this.keys.size() - 1) {
      return false;
    }
    return ((String) this.keys.get(depth + 1)).equals(layerName);
  }

  /**
   * Returns how many keys a name uses up: 0 for "__container", 1 at any key other than "**", and 2
   * when at "**" the name equals the next key. It returns 0 while "**" absorbs the name or is the
   * last key. Example: keys [**, b] at depth 0 give 0 for x and 2 for b. For any other name, depth
   * must be below keys.size().
   */
  public int incrementDepthBy(int depth,String content) {
    if (isContainer(content)) {
      return 0;
    }
    if (!((String) this.keys.get(depth)).equals("**")) {
      return 1;
    }
    if (depth == this.keys.size() - 1) {
      return 0;
    }
    return ((String) this.keys.get(depth + 1)).equals(content) ? 2 : 0;
  }

  /**
   * "__container" always matches, a depth past the last key matches nothing, and "**" or "*" match
   * any name.
   */
  public boolean matches(int depth,String key) {
    if (isContainer(key)) {
      return true;
    }
    if (depth >= this.keys.size()) {
      return false;
    }
    return ((String) this.keys.get(depth)).equals(key) || ((String) this.keys.get(depth)).equals("**") || ((String) this.keys.get(depth)).equals("*");
  }

  /**
   * Deeper levels can still match while keys remain after depth or the current key is "**".
   * Example: keys [a, b] give true at depth 0 and false at depth 1.
   */
  public boolean propagateToChildren(int depth, String key) {
    if (isContainer(key)) {
      return true;
    }
    return depth < this.keys.size() - 1 ||((String) this.keys.get(depth)).equals("**");
  }

  private boolean isGlobstar() {
    return ((String) this.keys.get(this.keys.size() - 1)).equals("**");
  }

  private boolean isContainer(String key) {
    return "__container".equals(key);
  }
  public String toString() {
    return "KeyPath{keys="+this.keys+",resolved="+(this.resolver != null)+'}';
  }

}
