/*
 * Maps a throwable to an integer score and, as a ThrowingFunction, passes the throwable on to a
 * fallback function. ClassMatchingMapper scores each configured class against the throwable's
 * runtime class through ClassMatchLevel and combines the per-class values with ReducedNumber.
 */
package app.functions;

import iterables.LazyIterable;

import iterables.MappedIterable;

import numbers.ReducedNumber;

import reflection.ClassMatchLevel;

public interface ThrowableMapper extends ThrowingFunction
{
    int map(Throwable t);

    public final static class ClassMatchingMapper implements ThrowableMapper
    {
        private final Iterable classes;
        private final ThrowingFunction fallback;

        //region Constructors

        public ClassMatchingMapper(Iterable classes, ThrowingFunction t)
        {
            this.classes = classes;
            this.fallback = t;
        }

        public ClassMatchingMapper(Class clz, ThrowingFunction t)
        {
            // A single class is wrapped in a one-element LazyIterable, so both constructors share
            // the same matching path.
            this(new LazyIterable(new Class[]{clz}), t);
        }

        //endregion


        //region Instance Methods

        private static Integer matchClass(Throwable t, Class c)
        {
            return new ClassMatchLevel(t.getClass(), c).value();
        }

        public int map(final Throwable t)
        {
            // The iterable is mapped lazily, so each class is scored against t only when
            // ReducedNumber consumes it.
            return new ReducedNumber(new MappedIterable((clazz) -> matchClass(t, (Class) clazz), classes)).intValue();
        }

        @Override
        public Object apply(Object input) throws Exception
        {
            // Input that is not a Throwable fails here with a ClassCastException before the
            // fallback runs.
            return applyFallback((Throwable)input);
        }

        public Object applyFallback(Throwable t) throws Exception
        {
            return fallback.apply(t);
        }

        //endregion
    }

}
