/*
 * Lets the user name a calculation and optionally pick a group for it, then passes it to the
 * shared save view model and asks the host to close the sheet. The host creates the sheet with a
 * CallBack and hands over the calculation through setCalcObject before the user taps anything. The
 * click handlers then write the group and the name onto that stored object. Group choices come
 * from the observed group list, turned into two parallel lists of names and ids whose shared index
 * links a picked name to its id. Both view models are scoped to the activity, so their state is
 * shared with other screens of that activity.
 */
package com.ralbelor.behalterinhalt.ui.sheets

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.databinding.FragmentSaveCalcBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

/**
 * The empty constructor lets the system recreate the fragment; only the secondary constructor sets
 * callBack.
 */
class SaveSheetFragment() : Fragment(), Injectable {
    private lateinit var saveObject: Calc
    private val selectedGroup: Int = -1
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var appExecutors: AppExecutors

    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Resolved lazily through the injected factory, so injection must finish before onViewCreated
     * first reads either view model.
     */
    private val rulesViewModel: RulesViewModel by activityViewModels{viewModelFactory}
    private var binding by autoCleared<FragmentSaveCalcBinding>()
    private val saveShareViewModel: SaveShareViewModel by activityViewModels{viewModelFactory}
    private lateinit var callBack: CallBack


    constructor(callBack: CallBack) : this() { this.callBack = callBack }

    /**
     * Must run before the group or save handlers fire, since both set fields on the object stored
     * here.
     */
    fun setCalcObject(calc: Calc) {
        saveObject = calc
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment's container adds the returned view itself;
        // the custom binding component is handed to the layout's bindings.
        val binding = DataBindingUtil.inflate<FragmentSaveCalcBinding>(
                inflater,
                R.layout.fragment_save_calc,
                container,
                false,
                dataBindingComponent
        )
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            binding.lifecycleOwner = viewLifecycleOwner

            // Guarded so that a sheet built with the empty constructor ignores cancel instead of
            // throwing.
            binding.saveCancel.setOnClickListener { if (::callBack.isInitialized) callBack.closeSaveSheet() }

            binding.groupAutoComplete.setDropDownBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
            // Runs on each emission. An empty list leaves the field and adapter unchanged, while
            // each non-empty list resets the text to the no-group label.
            saveShareViewModel.groupList.observe(viewLifecycleOwner) { groupList ->
                if(groupList.isNotEmpty()) {
                    (binding.groupSelect.editText as? AutoCompleteTextView)?.setText("Без группы")
                    (binding.groupSelect.editText as? AutoCompleteTextView)?.freezesText = false
                    val groupNames: MutableList<String> = mutableListOf()
                    val groupIds: MutableList<Int> = mutableListOf()
                    // The first entry stands for "no group"
                    groupNames.add("Без группы")
                    groupIds.add(-1)
                    // Both lists grow together, so index i names and identifies the same group:
                    // groups A (id 5) and B (id 9) give names [no group, A, B] and ids [-1, 5, 9].
                    for (group in groupList) {
                        groupNames.add(group.name)
                        groupIds.add(group.group_id.toInt())
                    }
                    val adapter = ArrayAdapter(requireContext(), R.layout.out_box_item, groupNames)
                    (binding.groupSelect.editText as? AutoCompleteTextView)?.setAdapter(adapter)
                    (binding.groupSelect.editText as? AutoCompleteTextView)?.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            val selectedItem = parent.getItemAtPosition(position).toString()
                            // position counts in the list filtered by the typed text; both lists
                            // are filled in step and indexed by the picked name.
                            val index = groupNames.indexOf(selectedItem)
                            try {
                                // If setCalcObject was never called, the lateinit access throws
                                // and the catch below swallows it.
                                saveObject.group_id = groupIds[index].toLong()
                                saveObject.group_name = groupNames[index]
                            } catch (e: Exception) {e.printStackTrace()}
                            Toast.makeText(context, "Selected: $selectedItem", Toast.LENGTH_SHORT).show()
                        }
                }
            }

            binding.saveCalcBtn.setOnClickListener {
                // Only an empty field is refused; a name made only of spaces passes.
                if(binding.calcNameInput.length() > 0) {
                    try {
                        // A sheet recreated by the system has no saveObject or callBack: the
                        // throw here is caught, nothing is saved and the sheet stays open.
                        saveObject.name = binding.calcNameInput.text.toString()
                        // Saving comes first; the event is logged and the sheet closed only if the
                        // save call returns without throwing.
                        saveShareViewModel.saveCalcToDb(saveObject)
                        AppGS.addEvent("story_param", "save_story", "calc_saved")
                        callBack.closeSaveSheet()
                    } catch (e: Exception) {e.printStackTrace()}
                } else {
                    Toast.makeText(context, "Пожалуйста введите название для сохраняемого расчета.", Toast.LENGTH_SHORT).show()
                }
            }
    }



    /**
     * Implemented by the host to dismiss the sheet after a save or a cancel.
     */
    interface CallBack {
        fun closeSaveSheet()
    }

}
