package app.speech

import d.d.d.s.b_2
import d.d.d.s.c_2
import d.d.d.s.l
import d.d.d.s.t
import d.d.d.s.u

class UsageCounterTransaction : t {
    override fun b(mutableData: l): u {
        // Missing value counts as zero, so the first increment stores 1; otherwise adds one to the
        // stored count.
        val currentVal = d.d.d.s.z.z0.p.a.b(mutableData.a().getValue(), Long::class.java)
        if (currentVal == null) {
            mutableData.b(1)
        } else {
            mutableData.b(currentVal + 1)
        }
        return u(true, mutableData.a(), null)
    }

    override fun a(databaseError: c_2?, b: Boolean, dataSnapshot: b_2?) {}
}
