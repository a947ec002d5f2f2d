// Stand-in for TheRouter (not served here): an autowired-value parser. TheRouter.getParserList()
// lists them; the generated *__TheRouter__Autowired classes ask each one for every field.
package unnamed;

public interface Invoker {
    /** The value for the field that desc describes on host, or null when this parser has none. */
    <T> T invoke(String type, Object host, HookDescriptor desc);
}
