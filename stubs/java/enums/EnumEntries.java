// Stand-in for kotlin.enums.EnumEntries under the package the code names: a kotlin-stdlib
// EnumEntries (a read-only List of the constants).
package enums;

public interface EnumEntries extends kotlin.enums.EnumEntries {
}
