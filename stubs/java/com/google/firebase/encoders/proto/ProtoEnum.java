// Stand-in for firebase-encoders-proto's ProtoEnum (not served on Maven Central): an enum with a
// wire number.
package com.google.firebase.encoders.proto;

public interface ProtoEnum {
    int getNumber();
}
