// Stand-in for the restaurant back-office server's settings: they are read from Java system
// properties (-Dscoreboard-ip=...).
package resto;

public class RestoProperties {
    public enum PropertyType { STRING }

    /** Null when the setting is unset. */
    public Object getPropertyOptional(String name, PropertyType type) {
        return System.getProperty(name);
    }
}
