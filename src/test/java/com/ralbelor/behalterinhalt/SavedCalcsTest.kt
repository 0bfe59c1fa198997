/*
 * Drives saving cone calculations, creating and deleting groups and moving calcs between groups
 * through the pager's three tabs. Each result is checked both on screen and in the rows of
 * InhaltDb. page selects a tab and returns its fragment's view. createGroup, saveCone and
 * groupRows are built on page, and each waits until the list or the table shows the change,
 * because writes and reloads finish asynchronously. query reads the database directly through its
 * open helper. Tab positions 0, 1 and 2 are the calcs page, the saved calcs page and the groups
 * page, and the expected texts are the app's own strings.
 */
package com.ralbelor.behalterinhalt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.ralbelor.behalterinhalt.db.InhaltDb
import com.ralbelor.behalterinhalt.menu.GroupSavedFragment
import com.ralbelor.behalterinhalt.menu.MainCalcsFragment
import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment
import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment
import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Saved calculations and groups (issue 3), on the app's real database, reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SavedCalcsTest {


    /**
     * Each row becomes one string with its columns joined by "|". generateSequence stops at the
     * first null, when moveToNext has no row left, and use closes the cursor.
     */
    private fun query(sql: String): List<String> =
        InhaltDb.getInstance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }

    /** Selects a tab of the main pager and returns the view of its page. */
    private inline fun <reified F : Fragment> FragmentActivity.page(pos: Int): View {
        // Selecting the tab and then settling lets the pager show that page. The fragment is then
        // picked by type from the pager's child fragments, so that page must already exist.
        findViewById<TabLayout>(R.id.tabs).getTabAt(pos)!!.select()
        settle()
        return currentFragment().childFragmentManager.fragments.first { it is F }.requireView()
    }

    /**
     * Returns only the rows the RecyclerView has laid out as children, in screen order.
     */
    private fun View.rows(id: Int): List<View> = findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun View.texts(id: Int) = rows(id).map { visibleTexts(it) }
    /**
     * Gives an empty string when the view is absent, so waitFor checks made on another screen fail
     * instead of throwing.
     */
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString() ?: ""
    /**
     * The entry name of the destination id, such as savePreview or groupList, identifies the
     * current screen.
     */
    private fun FragmentActivity.dest() = resources.getResourceEntryName(navController().currentDestination!!.id)
    private fun FragmentActivity.groupSheet() = BottomSheetBehavior.from(findViewById<View>(R.id.group_create_sheet))

    /** Opens the group dropdown, once the groups are loaded into it, and taps [name]; [typed] first narrows the list. */
    private fun FragmentActivity.pickGroup(name: String, typed: String? = null) {
        val field = findViewById<AutoCompleteTextView>(R.id.group_auto_complete)
        // Waits until the adapter holds name, since groups reach the dropdown asynchronously.
        waitFor { field.adapter?.let { ad -> (0 until ad.count).any { ad.getItem(it) == name } } == true }
        // When typed is given, sets the text and waits until the filter has shrunk the list below
        // its full count.
        if (typed != null) field.adapter.count.let { all -> field.setText(typed); waitFor { field.adapter.count < all } }
        field.showDropDown()
        tapPopupItem(name)
    }

    /** Groups tab: create button, name typed in the group sheet, create. */
    private fun FragmentActivity.createGroup(name: String) {
        page<SavedGroupsFragment>(2).findViewById<View>(R.id.create_group_btn).performClick()
        settle()
        val sheet = findViewById<View>(R.id.group_create_sheet)
        sheet.findViewById<EditText>(R.id.group_name_input).setText(name)
        sheet.findViewById<View>(R.id.create_group_btn).performClick()
        // Waits for name in the first column of some group row, which shows that the insert and
        // the list reload are both done.
        waitFor { page<SavedGroupsFragment>(2).texts(R.id.group_recycler).any { it[0] == name } }
    }

    /** Calcs tab: cone card, sizes typed; returns the result the screen shows. */
    private fun FragmentActivity.openConeAndSolve(): String {
        page<MainCalcsFragment>(0)
        click(R.id.cone_card)
        mapOf(R.id.D to "2", R.id.H to "3", R.id.level to "1", R.id.dens to "1000").forEach { (id, v) -> findViewById<EditText>(id).setText(v) }
        return text(R.id.result)
    }

    /** Cone screen, save button, name and group in the save sheet, save, back. Returns the result shown. */
    private fun FragmentActivity.saveCone(name: String, group: String? = null): String {
        val result = openConeAndSolve()
        click(R.id.ivSave)
        findViewById<EditText>(R.id.calc_name_input).setText(name)
        if (group != null) pickGroup(group)
        // Counts calc rows before saving, so the wait below expects exactly one new row even after
        // earlier saves.
        val before = query("SELECT calc_id FROM calc").size
        click(R.id.save_calc_btn)
        waitFor { query("SELECT calc_id FROM calc").size == before + 1 }
        settle()
        // Leaving the cone screen lets the next helper start from the pager again.
        click(R.id.back_btn)
        return result
    }

    private fun FragmentActivity.groupRows() = page<SavedGroupsFragment>(2).texts(R.id.group_recycler)

    @Test
    fun saveSheetStoresTheCalcUnderItsNameInThePickedGroup() {
        val a = launchApp()
        a.createGroup("Бочки")
        a.openConeAndSolve()
        a.click(R.id.ivSave)
        // The save sheet opens with the no-group entry already selected.
        assertEquals("Без группы", a.text(R.id.group_auto_complete))
        a.findViewById<EditText>(R.id.calc_name_input).setText("Конус 1")
        a.pickGroup("Бочки", typed = "Боч")
        assertEquals("Бочки", a.text(R.id.group_auto_complete))
        a.click(R.id.save_calc_btn)
        waitFor { query("SELECT calc_id FROM calc").isNotEmpty() }
        settle()
        assertEquals("Расчет успешно сохранен!", ShadowToast.getTextOfLatestToast())
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(a.findViewById<View>(R.id.save_calculation_layout)).state)
        val groupId = query("SELECT group_id FROM `group`").single()
        // The calc row copies in the picked group's id and name, the cone's type_id, each size as
        // typed and the result string the screen showed.
        assertEquals(listOf("Конус 1|$groupId|Бочки|1005|2|3|1|1000|${a.text(R.id.result)}"),
            query("SELECT name, group_id, group_name, type_id, size_d, size_h, size_ll, dens, result FROM calc"))
        a.click(R.id.back_btn)
        // Back on the groups tab, the count line reflects the saved calc.
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 1")) }
    }

    @Test
    fun savedTabListsCalcsWithGroupAndPictureOpensPreviewAndDeletes() {
        val a = launchApp()
        val empty = a.page<SavedCalcsFragment>(1)
        waitFor { empty.findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals("Сохраненных расчетов пока нет", empty.findViewById<TextView>(R.id.empty_text).text.toString())
        a.saveCone("Конус 1")
        waitFor { a.page<SavedCalcsFragment>(1).texts(R.id.saved_calc_recycler) == listOf(listOf("Конус 1", "Без группы")) }
        val row = a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler).single()
        // The row's picture is compared by the drawable resource it was created from.
        assertEquals(R.drawable.list_cone, shadowOf(row.findViewById<ImageView>(R.id.calc_image).drawable).createdFromResId)
        row.performClick()
        settle()
        assertEquals("savePreview", a.dest())
        assertEquals("Конус 1", a.text(R.id.title_calc))
        a.click(R.id.back_btn)
        // Deleting through the row's popup menu brings back the empty text and leaves the calc
        // table empty.
        a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler).single().findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { a.page<SavedCalcsFragment>(1).findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), query("SELECT calc_id FROM calc"))
    }

    @Test
    fun groupsTabCreatesGroupsNewestFirstDeletesAndOpensOne() {
        val a = launchApp()
        val tab = a.page<SavedGroupsFragment>(2)
        waitFor { tab.findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals("Групп пока нет", tab.findViewById<TextView>(R.id.empty_text).text.toString())
        tab.findViewById<View>(R.id.create_group_btn).performClick()
        settle()
        val pager = a.currentFragment()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, a.groupSheet().state)
        // The create sheet is a GroupCreateFragment held in the pager's own child fragment
        // manager.
        assertTrue(pager.childFragmentManager.findFragmentById(R.id.group_sheet_container) is GroupCreateFragment)
        a.createGroup("Бочки")
        // After a group is created, the sheet collapses rather than hides.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, a.groupSheet().state)
        a.createGroup("Канистры")
        // Groups are listed newest first.
        assertEquals(listOf(listOf("Канистры", "Расчетов: 0"), listOf("Бочки", "Расчетов: 0")), a.groupRows())
        // Deleting row 0 removes the newest group, leaving only the first.
        a.page<SavedGroupsFragment>(2).rows(R.id.group_recycler)[0].findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 0")) }
        a.page<SavedGroupsFragment>(2).rows(R.id.group_recycler)[0].performClick()
        settle()
        assertEquals("groupList", a.dest())
        // Opening a group passes its database id as the groupId navigation argument.
        assertEquals(query("SELECT group_id FROM `group`").single().toInt(), a.navController().currentBackStackEntry!!.arguments!!.getInt("groupId"))
    }

    @Test
    fun groupListShowsItsCalcsOpensPreviewDeletesAndGoesBack() {
        val a = launchApp()
        a.createGroup("Бочки")
        a.saveCone("В группе", "Бочки")
        a.saveCone("Без группы 1")
        a.page<SavedGroupsFragment>(2).rows(R.id.group_recycler)[0].performClick()
        settle()
        // A lambda, so each poll reads the view of whichever fragment is current after navigation.
        val list = { (a.currentFragment() as GroupSavedFragment).requireView() }
        // Only the calc saved in this group is listed; the ungrouped one is not.
        waitFor { list().texts(R.id.calc_recycler) == listOf(listOf("В группе", "Бочки")) }
        list().rows(R.id.calc_recycler)[0].performClick()
        settle()
        assertEquals("savePreview", a.dest())
        assertEquals("В группе", a.text(R.id.title_calc))
        a.click(R.id.back_btn)
        assertEquals("groupList", a.dest())
        waitFor { list().rows(R.id.calc_recycler).isNotEmpty() }
        list().rows(R.id.calc_recycler)[0].findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { list().findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals("В этой группе пока нет расчетов", list().findViewById<TextView>(R.id.empty_text).text.toString())
        a.click(R.id.back_btn)
        assertEquals("mainPager", a.dest())
        // Back from the group list returns to the pager with the group sheet collapsed. Only the
        // ungrouped calc is left in the table.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, a.groupSheet().state)
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 0")) }
        assertEquals(listOf("Без группы 1"), query("SELECT name FROM calc"))
    }

    @Test
    fun previewShowsTheCalcAndMovesItBetweenGroups() {
        val a = launchApp()
        a.createGroup("Бочки")
        a.createGroup("Канистры")
        val result = a.saveCone("Конус 1", "Бочки")
        // Waits for the saved list, taps its first row and waits until the preview title has
        // loaded.
        val open = {
            waitFor { a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler).isNotEmpty() }
            a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler)[0].performClick()
            waitFor { a.dest() == "savePreview" && a.text(R.id.title_calc).isNotEmpty() }
        }
        open()
        assertEquals("Конус 1", a.text(R.id.title_calc))
        assertEquals(R.drawable.scheme_volume_cone, shadowOf(a.findViewById<ImageView>(R.id.calc_schema).drawable).createdFromResId)
        // The preview puts each size on its own line with its unit, and shows the same result
        // string the cone screen did.
        assertEquals("Диаметр D: 2 м\nВысота H: 3 м\nУровень жидкости: 1 м\nПлотность: 1000 кг/м³", a.text(R.id.top_data))
        assertEquals(result, a.text(R.id.result_data))
        assertEquals("Текущая группа: Бочки", a.text(R.id.prev_group_name))
        // Cancel leaves the preview without changing anything.
        a.click(R.id.save_cancel)
        assertEquals("mainPager", a.dest())
        open()
        // Picking another group in the preview and saving moves the calc, so one count goes from 1
        // to 0 and the other from 0 to 1.
        a.pickGroup("Канистры", typed = "Кан")
        a.click(R.id.save_calc_btn)
        assertEquals("mainPager", a.dest())
        waitFor { a.groupRows() == listOf(listOf("Канистры", "Расчетов: 1"), listOf("Бочки", "Расчетов: 0")) }
        waitFor { a.page<SavedCalcsFragment>(1).texts(R.id.saved_calc_recycler) == listOf(listOf("Конус 1", "Канистры")) }
        open()
        assertEquals("Текущая группа: Канистры", a.text(R.id.prev_group_name))
        a.click(R.id.back_btn)
        assertEquals("mainPager", a.dest())
    }

    @Test
    fun groupCountsFollowSavesDeletesAndMovesAndAGroupDeleteKeepsItsCalcs() {
        val a = launchApp()
        a.createGroup("Бочки")
        a.saveCone("Первый", "Бочки")
        a.saveCone("Второй", "Бочки")
        a.saveCone("Третий", "Без группы")
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 2")) }
        val saved = { a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler) }
        // The saved list is newest first.
        waitFor { saved().map { visibleTexts(it) } == listOf(listOf("Третий", "Без группы"), listOf("Второй", "Бочки"), listOf("Первый", "Бочки")) }
        // Deleting the second-saved calc drops its group's count from 2 to 1.
        saved()[1].findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 1")) }
        waitFor { saved().size == 2 }
        // Row 1 is now the first-saved calc. Moving it to no group leaves its old group with 0.
        saved()[1].performClick()
        waitFor { a.text(R.id.title_calc) == "Первый" }
        a.pickGroup("Без группы")
        a.click(R.id.save_calc_btn)
        waitFor { a.groupRows() == listOf(listOf("Бочки", "Расчетов: 0")) }
        waitFor { saved().map { visibleTexts(it) } == listOf(listOf("Третий", "Без группы"), listOf("Первый", "Без группы")) }
        // Deleting the group keeps its calcs: both stay listed afterwards.
        a.page<SavedGroupsFragment>(2).rows(R.id.group_recycler)[0].findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { a.page<SavedGroupsFragment>(2).findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals(listOf("Третий", "Первый"), saved().map { visibleTexts(it)[0] })
    }

    @Test
    fun afterBackOnTheMainPagerTheGroupSheetStillCreatesAGroup() {
        val a = launchApp()
        a.createGroup("Бочки")
        // Back is pressed on the main pager. Creating a group afterwards must still work, and the
        // names come out in group_id order.
        a.onBackPressed()
        settle()
        a.createGroup("Канистры")
        assertEquals(listOf("Бочки", "Канистры"), query("SELECT name FROM `group` ORDER BY group_id"))
    }

    @Test
    fun previewOfACalcWhoseGroupWasDeletedSaysSo() {
        val a = launchApp()
        a.createGroup("Бочки")
        a.saveCone("Конус 1", "Бочки")
        a.page<SavedGroupsFragment>(2).rows(R.id.group_recycler)[0].findViewById<View>(R.id.menu_btn).performClick()
        tapPopupItem("Удалить")
        waitFor { query("SELECT name FROM `group`").isEmpty() }
        a.page<SavedCalcsFragment>(1).rows(R.id.saved_calc_recycler)[0].performClick()
        waitFor { a.text(R.id.title_calc) == "Конус 1" }
        settle()
        // A calc whose group has been deleted shows the group-deleted string in its preview.
        assertEquals(a.getString(R.string.prev_group_isdel), a.text(R.id.prev_group_name))
    }

    @Test
    fun emptyNamesAreRefused() {
        val a = launchApp()
        a.page<SavedGroupsFragment>(2).findViewById<View>(R.id.create_group_btn).performClick()
        settle()
        // Creating a group with an empty name leaves the sheet expanded.
        a.findViewById<View>(R.id.group_create_sheet).findViewById<View>(R.id.create_group_btn).performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, a.groupSheet().state)
        a.openConeAndSolve()
        a.click(R.id.ivSave)
        // Saving with no name raises a toast and keeps the save sheet expanded.
        a.click(R.id.save_calc_btn)
        assertEquals("Пожалуйста введите название для сохраняемого расчета.", ShadowToast.getTextOfLatestToast())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(a.findViewById<View>(R.id.save_calculation_layout)).state)
        // The real sleep gives any background insert time to run before the final check that
        // neither table gained a row.
        Thread.sleep(200)
        settle()
        assertEquals(emptyList<String>(), query("SELECT name FROM `group`") + query("SELECT name FROM calc"))
    }
}
