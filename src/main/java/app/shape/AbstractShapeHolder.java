/*
 * Abstract BaseHolder subclass that keeps a private static Holder, created when the class loads
 * through the marker-taking constructor.
 */
package app.shape;

import base.BaseHolder;
import base.HolderHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractShapeHolder extends BaseHolder
{
    private static final AbstractShapeHolder.Holder holder = new AbstractShapeHolder.Holder((DefaultConstructorMarker)null);


    //region Inner Classes

    private static final class Holder
    {
        //region Constructors

        private Holder() {}

        /**
         * The marker is ignored; this constructor only forwards to the private no-argument one.
         */
        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        //endregion
    }

    //endregion

    //region Static Methods

    public static final HolderHandle wrap(AbstractShapeHolder self)
    {
        throw null;
    }

    //endregion



}
