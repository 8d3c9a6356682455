/*
 * Shares one Splitter instance built with a single space.
 */
package text;

import java.io.Serializable;

import split.Splitter;

public abstract class Splitters implements Serializable {

    public static final Splitter splitter = new Splitter(" ");

}
