/*
 * Checks, on a fresh database in the Robolectric application, that LoadHistoryDbHelper stores load
 * records, counts them per type and finds the newest record of a type.
 */
package com.ct.client.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadHistoryDbHelperTest {

    @Test
    public void recordsAreCountedPerTypeAndTheLatestIsFound() {
        LoadHistoryDbHelper db = new LoadHistoryDbHelper(RuntimeEnvironment.getApplication());
        assertNull(db.findLatestByType(1));
        assertTrue(db.insertRecord(1, 5, 10));
        assertTrue(db.insertRecord(3, 2, 15));
        // Type 0 counts the records of every type: the two records inserted, of types 1 and 3,
        // give 2.
        assertEquals(2, db.countRecords(0));
        assertEquals(1, db.countRecords(3));
        LoadRecord latest = db.findLatestByType(3);
        // The record inserted as (3, 2, 15) comes back with num 2 and numBefore 15.
        assertEquals(2, latest.num);
        assertEquals(15, latest.numBefore);
        assertEquals(2, db.loadAllRecords().size());
    }
}
