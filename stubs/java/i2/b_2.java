// Stand-in for the shrunk copy of kotlin.collections.AbstractList: a read-only list whose size is
// a(); e is its companion, with a(index, size) = checkElementIndex.
package i2;

import java.util.AbstractList;

public abstract class b_2<E> extends AbstractList<E> {
    public static final a_2 e = new a_2();

    public abstract int a();

    @Override
    public int size() {
        return a();
    }

    public static final class a_2 {
        private a_2() {
        }

        public void a(int index, int size) {
            if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
