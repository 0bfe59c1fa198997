/*
 * Shows one saved volume calculation and lets the user move it into another group. onViewCreated
 * observes the calc for the id from the navigation args, and prepareCalcData picks a per-shape
 * formatter and schema image by type code, then records the calc's group id in defaultGroupId and
 * newGroupId. A second observer, on the shared view model's group list, rebuilds the dropdown; its
 * item click writes the chosen group into calcObj and newGroupId. The save button compares the two
 * ids and calls updateCalcGroup only when they differ, then navigates up.
 */
package com.ralbelor.behalterinhalt.ui.save

import android.annotation.SuppressLint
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentSavePreviewBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import timber.log.Timber

class SaveDataFragment : Fragment(), Injectable {
    /**
     * Filled by Dagger field injection; like the two fields below it is lateinit, so reading it
     * before injection throws.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val params: SaveDataFragmentArgs by navArgs()

    /**
     * activityViewModels scopes the view model to the host activity, so fragments in that activity
     * get the same instance; the factory lambda is evaluated on first access, which happens in
     * onViewCreated after injection.
     */
    private val saveShareViewModel: SaveShareViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Handed to DataBindingUtil.inflate in onCreateView together with the layout.
     */
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * Set once per view in onCreateView; the private setter keeps other classes from replacing it.
     */
    var binding by autoCleared<FragmentSavePreviewBinding>()
        private set

    /**
     * Assigned by the calc observer and unset until its first emission; the save button avoids
     * reading it through the id check, the dropdown click through its catch.
     */
    lateinit var calcObj: Calc
    /**
     * Filled from the navigation args in onViewCreated; -1 until then.
     */
    var calcId: Int = -1
    /**
     * Group id the calc had when loaded, or -1 if it had none or has not loaded yet; compared with
     * newGroupId on save and looked up in the group list to detect a deleted group.
     */
    private var defaultGroupId: Long = -1
    /**
     * The loaded calc's group id until the user picks a list entry.
     */
    private var newGroupId: Long = -1
    /**
     * Text put into the group field on every group-list emission; it matches the title of dropdown
     * entry 0.
     */
    private var defGroup = "Без группы"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentSavePreviewBinding>(
            inflater,
            R.layout.fragment_save_preview,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Lets LiveData used in the layout's binding expressions update in step with the view
        // lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)

        calcId = params.calcId

        // Declared before the calc observer so that lambda can capture it, and assigned further
        // down. LiveData delivers to an observer only once its owner is STARTED, which comes after
        // onViewCreated returns, so the assignment is done before either lambda runs.
        lateinit var groupsObserver: Observer<List<Group>>
        //заполняем поля данными
        saveShareViewModel.getCalcById(calcId).observe(viewLifecycleOwner,  Observer { calc ->
            calcObj = calc
            // When the stored calc has a group, each emission resets both ids to it, so a dropdown
            // pick made before a later emission is lost and the save then sees no change.
            prepareCalcData(calc)
            // The group list's check for a deleted group runs again once the calc is here.
            saveShareViewModel.groupList.value?.let { groupsObserver.onChanged(it) }
        })

        // Leaves without calling updateCalcGroup, even if a dropdown pick has already changed
        // calcObj.
        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        // Same as the back button: no update call is made.
        binding.saveCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        //autocomplete
        val autoComplete = binding.groupAutoComplete
        autoComplete.setDropDownBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))

        // Runs on every group-list emission and once more from the calc observer. Each run builds
        // fresh idsList and titlesList and sets a new adapter and click listener, so the listener
        // always indexes the lists of the latest run.
        groupsObserver = Observer { result ->
            var idsList = ArrayList<Int> ()

            // With no groups idsList stays empty, so the deleted-group check below flags any calc
            // that had a group.
            if (result.isNotEmpty()) {
                //если список групп не пуст
                var titlesList = ArrayList<String> ()

                //присваиваем текущую группу по умолчанию
                (binding.groupSelect.editText as? AutoCompleteTextView)?.setText(defGroup)
                //без этого не работало!!!
                (binding.groupSelect.editText as? AutoCompleteTextView)?.freezesText = false

                titlesList.add("Без группы")
                // Index 0 is the "no group" entry with id -1, matching the -1 that marks an
                // ungrouped calc. idsList and titlesList are filled in the same order, so one
                // index looks up both the id and the name.
                idsList.add(-1) //groupid автокомплита

                // Groups keep the order of the emitted list, each one position after its index
                // there because of entry 0.
                for (item in result) {
                    //заполняем массив
                    titlesList.add(item.name)
                    // Ids are narrowed to Int for the list and widened back to Long when picked.
                    idsList.add(item.group_id.toInt())
                }

                // ArrayAdapter filters titles as the user types, which is why the click handler
                // cannot use position directly. Titles that repeat resolve through indexOf to
                // their first occurrence: two groups with the same name both give the first one's
                // id, and a group named "Без группы" gives -1.
                val adapter = ArrayAdapter(requireContext(), R.layout.out_box_item, titlesList)
                (binding.groupSelect.editText as? AutoCompleteTextView)?.setAdapter(adapter)
                (binding.groupSelect.editText as? AutoCompleteTextView)?.onItemClickListener =
                    AdapterView.OnItemClickListener { adapterView, view, position, id ->
                        val selectedItem = adapterView.getItemAtPosition(position).toString()
                        // position counts in the list filtered by the typed text; the full lists are
                        // indexed by the picked title.
                        val itemIndex = titlesList.indexOf(selectedItem)
                        //тут логика на случай удаления группы (заменяем id группы на созданный)
                        try {
                            // If no calc has been emitted yet, reading calcObj throws here; the
                            // catch below takes it and newGroupId keeps its old value.
                            if (calcObj != null) {
                                // The pick goes into calcObj at once, before save; updateCalcGroup
                                // later receives this changed object.
                                calcObj.group_id = idsList[itemIndex].toLong()
                                calcObj.group_name = titlesList[itemIndex]
                            }
                            // Example: calc loaded with group 7, user picks a group with id 3:
                            // newGroupId becomes 3, differs from defaultGroupId 7, so the save
                            // button writes.
                            newGroupId = idsList[itemIndex].toLong()
                        }
                        catch (ex: Exception) {
                            // Failures are only printed; the toast below still shows.
                            ex.printStackTrace()
                        }

                        // Shows the title as picked, even when the steps above failed.
                        Toast.makeText(context,"Selected: $selectedItem",
                            Toast.LENGTH_SHORT).show()
                    }

            }
            else {
                //если список пуст, то показываем по умолчанию без группы
                (binding.groupSelect.editText as? AutoCompleteTextView)?.setText(defGroup)
                //без этого не работало!!!
                (binding.groupSelect.editText as? AutoCompleteTextView)?.freezesText = false
            }

            //проверяем что нет удаленных групп
            if ((defaultGroupId > -1) and  (idsList.contains(defaultGroupId.toInt()) == false)) {
                // Example: defaultGroupId 5 with groups 2 and 3 gives idsList [-1, 2, 3], which
                // lacks 5, so the previous-group line is replaced by the deleted notice. With
                // defaultGroupId -1 the first test is false and the line is left alone.
                binding.prevGroupName.setText(R.string.prev_group_isdel)
            }
        }
        // Registered after groupsObserver is assigned and tied to the view lifecycle, so it stops
        // with the view.
        saveShareViewModel.groupList.observe(viewLifecycleOwner, groupsObserver)

        // Saving writes only when the chosen group id differs from the id the calc was loaded
        // with. Both start at that id, so if nothing is picked from the list the button just navigates
        // up. Picking "Без группы" for a calc that had no group also counts as no change. The old
        // id is passed alongside calcObj, whose group fields the item click has already replaced.
        binding.saveCalcBtn.setOnClickListener {
            //если группа изменилась, то обновляем
            if (newGroupId != defaultGroupId) {
                //сохраняем в БД
                saveShareViewModel.updateCalcGroup(defaultGroupId, calcObj)
                // The toast and navigation follow the call directly; nothing from updateCalcGroup
                // is checked.
                Toast.makeText(context,"Изменения сохранены.",
                    Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            }
            else {
                // Also reached before the calc has loaded: both ids are still -1, so the unset
                // calcObj is never read.
                findNavController().navigateUp()
            }
        }

    }

    /**
     * Called on each calc emission: fills the text blocks and schema, then records the loaded
     * group.
     */
    private fun prepareCalcData(calc: Calc) {

        // type_id must be non-null or !! throws. Codes 1001 to 1012 each pick one formatter; any
        // other code matches no branch, so topData and resultData keep their previous text.
        val calcTypeId: Int = calc.type_id!!

        when (calcTypeId) {
            1001 -> convertToCilindr(calc)
            1002 -> convertToTank(calc)
            1003 -> convertToOvalTank(calc)
            1004 -> convertToCub(calc)
            1005 -> convertToCone(calc)
            1006 -> convertToCilKonus(calc)
            1007 -> convertToSliceCon(calc)
            1008 -> convertToCilConeDD(calc)
            1009 -> convertToSlicePyram(calc)
            1010 -> convertToPyramCub(calc)
            1011 -> convertToSpher(calc)
            1012 -> convertToCilSph(calc)
        }

        Timber.d("SAVE_DATA_FRAG -> prepareCalcData -> calcId = ${calc.calc_id}")


        // setupSchema uses the same codes, so an unknown code also leaves the schema image
        // unchanged.
        setupSchema(calc.type_id!!)
        binding.titleCalc.text = calc.name

        //заполняем поле с группой если она выбрана
        if (calc.group_id != -1.toLong()) {
            //сразу запоминаем изначальный обджект
            defaultGroupId = calc.group_id
            newGroupId = calc.group_id
            //присваиваем в поле группы значение иметя прибавками для понимания это предыдущая
            binding.prevGroupName.setText(getString(R.string.prev_group) + calc.group_name)
            binding.prevGroupName.visibility = View.VISIBLE
        }
        else {
            // For a calc with no group the line is hidden, and the ids keep what they held before,
            // which is -1 on first load.
            binding.prevGroupName.visibility = View.GONE
        }
    }

    /**
     * Maps the same type codes as prepareCalcData to one schema drawable each; other codes set
     * nothing.
     */
    private fun setupSchema(typeId: Int) { //поэтому когда приходит новый объект calcobj то вызываем эту ф-цию со значением типа расчета

        //бинд картинку
        when (typeId) {
            1001 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cilindr)
            1002 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_tank)
            1003 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_ovaltank)
            1004 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cub)
            1005 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cone)
            1006 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cilcone)
            1007 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_slicecon)
            1008 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cilconedd)
            1009 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_slicepyram)
            1010 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_piramcub)
            1011 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_spher)
            1012 -> binding.calcSchema.setImageResource(R.drawable.scheme_volume_cilspher)
        }

    }

    /**
     * Builds five lines of label, value and unit: sides A, B, C, liquid level and density.
     * Example: size_a 2.5 with size_a_dim 2 gives the side_a label, 2.5 and the menu_cm label
     * joined by spaces. Every unit field is unwrapped with !!, so a null unit throws.
     */
    private fun convertToCub(calcResult: Calc) {
        val sideA = "" + getString(R.string.side_a) + " " + calcResult.size_a.toString() + " " + convertDim(calcResult.size_a_dim!!)
        val sideB = "" + getString(R.string.side_b) + " " + calcResult.size_b.toString() + " " + convertDim(calcResult.size_b_dim!!)
        val sideC = "" + getString(R.string.side_c) + " " + calcResult.size_c.toString() + " " + convertDim(calcResult.size_c_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = sideA + "\n" + sideB + "\n" + sideC + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        // The stored result text is shown as it is; nothing is recomputed here.
        binding.resultData.text = calcResult.result
    }

    /**
     * Diameter, height, liquid level and density; convertToCone and convertToSpher build the same
     * lines from the same fields.
     */
    private fun convertToCilindr(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.visota_cm) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Two diameters from size_d and size_dd and two heights from size_h and size_hh, then liquid
     * level and density.
     */
    private fun convertToCilConeDD(calcResult: Calc) {
        val param1 = "" + getString(R.string.diam_d1) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.diam_d2) + " " + calcResult.size_dd.toString() + " " + convertDim(calcResult.size_dd_dim!!)
        val param3 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val param4 = "" + getString(R.string.height_h2) + " " + calcResult.size_hh.toString() + " " + convertDim(calcResult.size_hh_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + param4 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Same lines as convertToCilSph: one diameter and two heights, then liquid level and density.
     */
    private fun convertToCilKonus(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val param3 = "" + getString(R.string.height_h2) + " " + calcResult.size_hh.toString() + " " + convertDim(calcResult.size_hh_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Identical to convertToCilKonus apart from the type code that selects it.
     */
    private fun convertToCilSph(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val param3 = "" + getString(R.string.height_h2) + " " + calcResult.size_hh.toString() + " " + convertDim(calcResult.size_hh_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Same labels and fields as convertToCilindr.
     */
    private fun convertToCone(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.visota_cm) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Side D is read from size_d, the field the round shapes use for diameter; eight lines in all.
     */
    private fun convertToPyramCub(calcResult: Calc) {
        val param1 = "" + getString(R.string.side_a) + " " + calcResult.size_a.toString() + " " + convertDim(calcResult.size_a_dim!!)
        val param2 = "" + getString(R.string.side_b) + " " + calcResult.size_b.toString() + " " + convertDim(calcResult.size_b_dim!!)
        val param3 = "" + getString(R.string.side_c) + " " + calcResult.size_c.toString() + " " + convertDim(calcResult.size_c_dim!!)
        val param4 = "" + getString(R.string.side_d) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param5 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val param6 = "" + getString(R.string.height_h2) + " " + calcResult.size_hh.toString() + " " + convertDim(calcResult.size_hh_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + param4 + "\n" + param5 + "\n" + param6 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Two diameters, then a length from size_l.
     */
    private fun convertToOvalTank(calcResult: Calc) {
        val param1 = "" + getString(R.string.diam_d1) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.diam_d2) + " " + calcResult.size_dd.toString() + " " + convertDim(calcResult.size_dd_dim!!)
        val param3 = "" + getString(R.string.length_L) + " " + calcResult.size_l.toString() + " " + convertDim(calcResult.size_l_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Diameter and length; unlike the cylinder it reads size_l, not size_h.
     */
    private fun convertToTank(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.length_L) + " " + calcResult.size_l.toString() + " " + convertDim(calcResult.size_l_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Like convertToPyramCub without the second height, giving seven lines.
     */
    private fun convertToSlicePyram(calcResult: Calc) {
        val param1 = "" + getString(R.string.side_a) + " " + calcResult.size_a.toString() + " " + convertDim(calcResult.size_a_dim!!)
        val param2 = "" + getString(R.string.side_b) + " " + calcResult.size_b.toString() + " " + convertDim(calcResult.size_b_dim!!)
        val param3 = "" + getString(R.string.side_c) + " " + calcResult.size_c.toString() + " " + convertDim(calcResult.size_c_dim!!)
        val param4 = "" + getString(R.string.side_d) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param5 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + param4 + "\n" + param5 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Two diameters and one height.
     */
    private fun convertToSliceCon(calcResult: Calc) {
        val param1 = "" + getString(R.string.diam_d1) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.diam_d2) + " " + calcResult.size_dd.toString() + " " + convertDim(calcResult.size_dd_dim!!)
        val param3 = "" + getString(R.string.height_h1) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + param3 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Same labels and fields as convertToCilindr.
     */
    private fun convertToSpher(calcResult: Calc) {
        val param1 = "" + getString(R.string.diametr_cm) + " " + calcResult.size_d.toString() + " " + convertDim(calcResult.size_d_dim!!)
        val param2 = "" + getString(R.string.visota_cm) + " " + calcResult.size_h.toString() + " " + convertDim(calcResult.size_h_dim!!)
        val ll = "" + getString(R.string.liquidlevel) + " " + calcResult.size_ll.toString() + " " + convertDim(calcResult.size_ll_dim!!)
        val dens = "" + getString(R.string.inblock3_plotnost) + " " + calcResult.dens.toString() + " " + convertDensDim(calcResult.dens_dim!!)

        val blockSize = param1 + "\n" + param2 + "\n" + ll + "\n" + dens
        binding.topData.text = blockSize
        binding.resultData.text = calcResult.result
    }

    /**
     * Maps a length unit code to its label: 1 metres, 2 centimetres, 3 millimetres, 9 the
     * foot-inch hint. Any other code, such as 0 or 4, falls back to the metre label rather than
     * failing.
     */
    private fun convertDim(dim: Int): String {

        when (dim) {
            1 ->
                //m
                return getString(R.string.menu_m)
            2 ->
                //cm
                return getString(R.string.menu_cm)
            3 ->
                //mm
                return getString(R.string.menu_mm)
            9 ->
                //foot - inch
                return getString(R.string.hint_footinch)
            else -> {
                return getString(R.string.menu_m)
            }
        }

    }

    /**
     * Code 2 gives R.string.hint_lbyd3; code 1 and every other value give the kg per cubic metre
     * hint.
     */
    private fun convertDensDim(dim: Int): String {
        when (dim) {
            1 ->
                //kg/m3
                return getString(R.string.hint_kg_na_kub)
            2 ->
                return getString(R.string.hint_lbyd3)
            else -> {
                return getString(R.string.hint_kg_na_kub)
            }
        }
    }

}
