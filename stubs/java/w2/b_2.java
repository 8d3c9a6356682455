// Stand-in for the shrunk copy of kotlin.reflect.KClass: a KClass of kotlin-stdlib.
package w2;

import kotlin.reflect.KClass;

public interface b_2<T> extends KClass<T> {
}
