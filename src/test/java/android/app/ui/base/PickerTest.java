/*
 * Drives the owner picker screen through its list, its code filter, its paging buttons and its
 * organisation spinner, checking row counts, the rows left after filtering, and the result it
 * hands back. Each test opens a fresh picker with Program.open. Queries answer asynchronously, so
 * the tests wait on adapter counts or on the progress bar rather than asserting straight after a
 * click.
 */
package android.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.base.T_B_OWNER;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** The master-data pickers, opened from the menu, against the stand-in's rows. */
@RunWith(AppTestRunner.class)
public class PickerTest {

    @Test
    public void ownerPickerListsFiltersAndReturnsTheChosenOwner() throws Exception {
        // Three owners are expected before any filter is typed, and the count box must agree with
        // the adapter, showing the text "3".
        T_B_OWNERSelect picker = Program.open("base.T_B_OWNERSelect");
        ListView rows = Program.find(picker, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 3, "all owners listed");
        assertEquals("3", ((android.widget.TextView) picker.findViewById(R.id.dataCountBox)).getText().toString());

        ((EditText) picker.findViewById(R.id.hzbmBox)).setText("OWN2");
        // cxBtn reruns the query with the hzbmBox text, so only OWN2 should remain. The test waits
        // on the adapter count because the reply arrives later.
        picker.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "one owner left");
        assertEquals("OWN2", ((T_B_OWNER) rows.getAdapter().getItem(0)).getDB_OWNER_CODE());

        // A row must be selected before qdBtn. The picker then finishes with result code 1011 and
        // puts the chosen owner's code under the extra return_entity.
        Program.clickRow(rows, 0);
        picker.findViewById(R.id.qdBtn).performClick();
        assertEquals(1011, shadowOf(picker).getResultCode());
        assertEquals("OWN2", shadowOf(picker).getResultIntent().getStringExtra("return_entity"));
    }

    @Test
    public void theLastPageOfAnEmptyResultAsksForTheFirstPage() throws Exception {
        T_B_OWNERSelect picker = Program.open("base.T_B_OWNERSelect");
        // Waits for the three unfiltered rows, then filters on a code that matches nothing, so the
        // reply is empty and the page count box reads 0.
        Program.rows(picker, 3);
        ((EditText) picker.findViewById(R.id.hzbmBox)).setText("OWN9");
        picker.findViewById(R.id.cxBtn).performClick();
        Program.rows(picker, 0);
        assertEquals("0", Program.text(picker, R.id.pageCountBox));

        // With a page count of 0, lastPageBtn still sends the query with page index 0. Once the
        // progress bar hides, the page box shows 1, the zero-based index plus one.
        picker.findViewById(R.id.lastPageBtn).performClick();
        assertEquals(0, Program.task(picker).getPageIndex()); // the index the query is sent with
        Program.waitFor(() -> picker.findViewById(R.id.top_bar_progressBar).getVisibility() != View.VISIBLE, "the reply");
        assertEquals("1", Program.text(picker, R.id.pageIndexBox));
    }

    @Test
    public void aNamedQueryFillsTheOrganisationSpinner() throws Exception {
        T_B_OWNERSelect picker = Program.open("base.T_B_OWNERSelect");
        Spinner organs = picker.findViewById(R.id.zzspinner);
        // The organisation spinner is filled by a named query with a blank entry plus two
        // organisations, three items in all, so selection 2 is the second organisation.
        Program.waitFor(() -> organs.getAdapter().getCount() == 3, "blank and two organisations");
        organs.setSelection(2);
        ((EditText) picker.findViewById(R.id.hzbmBox)).setText("");
        // hzbmBox is emptied so that only the organisation choice filters the query, which leaves
        // the single owner OWN3.
        picker.findViewById(R.id.cxBtn).performClick();
        ListView rows = Program.find(picker, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the owner of the second organisation");
        assertEquals("OWN3", ((T_B_OWNER) rows.getAdapter().getItem(0)).getDB_OWNER_CODE());
    }
}
