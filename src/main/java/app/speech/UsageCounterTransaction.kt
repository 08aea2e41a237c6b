/*
 * Adds one to a numeric counter inside a Firebase Realtime Database transaction;
 * TranslationAnalytics.logUsage runs it on each day, language and event node.
 */
package app.speech

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class UsageCounterTransaction : Transaction.Handler {
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        val currentVal = mutableData.getValue(Long::class.java)
        // An empty node reads as null, so the first count writes 1.
        if (currentVal == null) {
            mutableData.setValue(1)
        } else {
            mutableData.setValue(currentVal + 1)
        }
        return Transaction.success(mutableData)
    }

    override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {}
}
