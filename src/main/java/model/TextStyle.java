/*
 * Immutable text with two float metrics.
 */
package model;

public final class TextStyle {

  public final String text;

  public final float fontSize;

  public final float lineSpacing;

  /**
   * The second argument becomes lineSpacing and the third becomes fontSize, whatever the parameter
   * names suggest.
   */
  public TextStyle(String localPart,float namespaceURI,float qualifiedName) {
    this.text = localPart;
    this.fontSize = qualifiedName;
    this.lineSpacing = namespaceURI;
  }

}
