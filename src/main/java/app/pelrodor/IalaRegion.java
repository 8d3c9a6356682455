/*
 * Names regions A, B and an either-region value, each with a text code; fromCode matches it
 * ignoring case, else returns the default.
 */
package app.pelrodor;

public enum IalaRegion {
    IALA_A("IALA-A"), IALA_B("IALA-B"), IALA_A_OR_B("IALA-A-OR-B");
    
    private String code;
    
    private IalaRegion(String code) {
        this.code = code;
    }
    
    public static IalaRegion fromCode(String code, IalaRegion deflt) {
        for (IalaRegion reg : values()) {
            if (reg.getCode().equalsIgnoreCase(code))
                return reg;
        }
        return deflt;
    }
    
    public String getCode() {
        return code;
    }
}
