/*
 * Empty DataSource implementation over Object; it declares no members.
 */
package unnamed;

public final class ObjectSubscriber implements DataSource<Object> {
}
