package model;

/**
 * Keeps only the diagram and actor strings given at construction.
 */
public final class StringPair {

  public final String diagram;

  public final String actor;

  // The second argument is accepted but not stored.
  public StringPair(String diagram,String textOrLayer,String actor) {
    this.diagram = diagram;
    this.actor = actor;
  }

}
