/*
 * Pins down that constructing DownloadDao under Robolectric throws StringIndexOutOfBoundsException
 * before returning. A change in how it names its database would show up here as a failing
 * assertThrows.
 */
package app.sdk.core.download;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DatabaseHelper's name is hidden (""): getDatabasePath("") stops DownloadDao's constructor. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {

    @Test
    public void theConstructorStopsAtTheHiddenDatabaseName() {
        assertThrows(StringIndexOutOfBoundsException.class, () -> new DownloadDao(RuntimeEnvironment.getApplication()));
    }
}
