/*
 * Tests of TimedBundle's parcel form and of BundleReceiverStub's Binder dispatch. A TimedBundle is
 * written with writeToParcel and read back through CREATOR. A SafeParcel object built by hand,
 * with a field number TimedBundle does not use, checks that the reader skips that field. Recorder
 * extends the stub and keeps the Bundle passed to receive. bundleCall builds the data Parcel a
 * Binder caller would send: the interface token, then 1, then the Bundle.
 */
package app.measurement.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedBundleTest {

    private static final String DESCRIPTOR =
            "com.google.android.gms.measurement.api.internal.IBundleReceiver";

    private static TimedBundle read(Parcel p) {
        // Writing leaves the position at the end, so it is rewound before reading; recycle runs in
        // finally, so the parcel is recycled even when reading throws.
        p.setDataPosition(0);
        try {
            return TimedBundle.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    @Test
    public void roundTripKeepsEveryField() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        extras.putLong("n", 42L);
        Parcel p = Parcel.obtain();
        new TimedBundle(10L, 20L, true, "name", "origin", "cat", extras).writeToParcel(p, 0);

        TimedBundle t = read(p);

        assertEquals(10L, t.startTime);
        assertEquals(20L, t.endTime);
        assertTrue(t.enabled);
        assertEquals("name", t.name);
        assertEquals("origin", t.origin);
        assertEquals("cat", t.category);
        assertEquals(extras.keySet(), t.extras.keySet());
        assertEquals("v", t.extras.getString("k"));
        assertEquals(42L, t.extras.getLong("n"));
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel p = Parcel.obtain();
        // finishObjectHeader later fills in the object's total length, which is how the reader
        // knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeLong(p, 1, 7L);
        // Field 99 is not a TimedBundle field; name is written after it, so a correct name shows
        // that reading continued past the skipped field.
        SafeParcelWriter.writeString(p, 99, "ignored", false);
        SafeParcelWriter.writeString(p, 4, "name", false);
        SafeParcelWriter.finishObjectHeader(p, header);

        TimedBundle t = read(p);

        assertEquals(7L, t.startTime);
        assertEquals("name", t.name);
        // Fields that were not written stay null.
        assertNull(t.origin);
        assertNull(t.category);
    }

    private static class Recorder extends BundleReceiverStub implements BundleReceiverHolder.Receiver {
        Bundle received;

        @Override
        public void receive(Bundle bundle) {
            received = bundle;
        }
    }

    private static Parcel bundleCall(Bundle bundle) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // The 1 marks a present Bundle, the usual AIDL form for a Parcelable argument that may be
        // null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        return data;
    }

    @Test
    public void codeOneDeliversBundleAndOtherCodesAreRejected() throws Exception {
        Bundle sent = new Bundle();
        sent.putString("event", "open");
        Recorder stub = new Recorder();

        Parcel data = bundleCall(sent);
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(1, data, reply, 0));
        // The stub must write a no-exception header into reply; readException throws if the header
        // holds an exception.
        assertTrue("reply has an exception header", reply.dataSize() > 0);
        reply.readException();
        assertEquals("open", stub.received.getString("event"));
        data.recycle();
        reply.recycle();

        Recorder other = new Recorder();
        data = bundleCall(sent);
        reply = Parcel.obtain();
        // Code 2 is not handled: transact returns false and receive is not called.
        assertFalse(other.transact(2, data, reply, 0));
        assertNull(other.received);
        data.recycle();
        reply.recycle();
    }
}
