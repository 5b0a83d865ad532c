/*
 * Declares an empty public class with no fields or methods.
 */
package brirofen.Project.IntegralIcon;

public class LocationsParsedClass {

}
