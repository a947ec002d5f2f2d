// Stand-in for TheRouter (not served here): the descriptor of one @Autowired field, as the generated
// *__TheRouter__Autowired classes build it and hand it to each Invoker.
package unnamed;

public class HookDescriptor {
    private final String type;
    private final String key;
    private final int id;
    private final String className;
    private final String fieldName;
    private final boolean required;

    public HookDescriptor(String type, String key, int id, String args, String className, String fieldName,
                          boolean required, String description) {
        this.type = type;
        this.key = key;
        this.id = id;
        this.className = className;
        this.fieldName = fieldName;
        this.required = required;
    }

    /** Declared type of the field, e.g. "java.lang.String". */
    public String getType() {
        return type;
    }

    /** Extra name the value is read from. */
    public String getKey() {
        return key;
    }

    /** View id for id-based fields, 0 for extras. */
    public int getIndex() {
        return id;
    }

    public String getFieldName() {
        return fieldName;
    }

    @Override
    public String toString() {
        return className + "." + fieldName + " <- " + key + " (" + type + (required ? ", required" : "") + ")";
    }
}
