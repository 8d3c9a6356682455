/*
 * Names the five kinds of value a ChartAttribute constant is tagged with.
 */
package chart.attribute;

public enum ValueType {
    LIST,
    ENUMERATION,
    DECIMAL,
    TEXT,
    INTEGER,
}
