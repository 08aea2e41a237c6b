// Stand-in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database, not
// served by the registry): subclassed with a type argument that MutableData.getValue reads.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
