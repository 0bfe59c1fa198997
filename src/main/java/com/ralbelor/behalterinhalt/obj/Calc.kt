/*
 * Holds one saved volume calculation: its name, group, shape type, measure, up to nine size values
 * kept as text with an integer code each, a density with its own code, and the result text. Each
 * shape has a pair of setters, one for the size texts and one for their codes, and each writes
 * only the fields that shape uses. Fields a shape does not use keep whatever an earlier shape or
 * the constructor left in them. getImageByType turns the numeric shape type into a drawable
 * resource id.
 */
package com.ralbelor.behalterinhalt.obj

import com.ralbelor.behalterinhalt.R

/**
 * As a data class, equals, hashCode and copy cover every constructor property. The -1 defaults of
 * group_id and type_id mean that nothing is chosen yet.
 */
data class Calc(
    var calc_id: Long = 0,
    var name: String? = "",
    var group_id: Long = -1L,
    var group_name: String? = "",
    var type_id : Int? = -1,
    var measure: String? = "metr",
    var size_a: String? = "",
    var size_a_dim: Int? = 1,
    var size_b: String? = "",
    var size_b_dim: Int? = 1,
    var size_c: String? = "",
    var size_c_dim: Int? = 1,
    var size_d: String? = "",
    var size_d_dim: Int? = 1,
    var size_dd: String? = "",
    var size_dd_dim: Int? = 1,
    var size_h: String? = "",
    var size_h_dim: Int? = 1,
    var size_hh: String? = "",
    var size_hh_dim: Int? = 1,
    var size_l: String? = "",
    var size_l_dim: Int? = 1,
    var size_ll: String? = "",
    var size_ll_dim: Int? = 1,
    var dens: String? = "",
    var dens_dim : Int? = 1,
    var result: String? = ""
) {

    /**
     * Resets only name, group, type and sizes a, b and c. Sizes d, dd, h, hh, l and ll, density,
     * result, measure and every code keep their values, so after pyramCubSet a clear still leaves
     * size_d, size_h and size_hh filled.
     */
    fun clear(){
        this.name = ""
        this.group_id = -1
        this.group_name = ""
        this.type_id = -1
        this.size_a = ""
        this.size_b = ""
        this.size_c = ""
    }


    /**
     * Gives 0 when type_id is null or outside 1001 to 1012, so the default -1 yields 0 and no
     * drawable.
     */
    fun getImageByType () : Int{
        var id = 0
        when(type_id){
            1001 -> {id = R.drawable.list_cilindr}
            1002 -> {id = R.drawable.list_tank}
            1003 -> {id = R.drawable.list_oval}
            1004 -> {id = R.drawable.list_cub}
            1005 -> {id = R.drawable.list_cone}
            1006 -> {id = R.drawable.list_cilcone}
            1007 -> {id = R.drawable.list_slicecon}
            1008 -> {id = R.drawable.list_cilconedd}
            1009 -> {id = R.drawable.list_slicepyram}
            1010 -> {id = R.drawable.list_pyramcub}
            1011 -> {id = R.drawable.list_spher}
            1012 -> {id = R.drawable.list_cilspher}
        }
        return id
    }

    /**
     * Sets a, b and c, the same three sizes that clear empties.
     */
    fun cubSet(a: String, b: String, c: String){
        this.size_a = a
        this.size_b = b
        this.size_c = c
    }

    fun cubSetDim(a: Int, b: Int, c: Int){
        this.size_a_dim = a
        this.size_b_dim = b
        this.size_c_dim = c
    }

    /**
     * Uses d, h and hh, the same set as the last three values of pyramCubSet.
     */
    fun cilSphSet(d: String, h: String, hh: String){
        this.size_d = d
        this.size_h = h
        this.size_hh = hh
    }

    fun cilSphSetDim(d: Int, h: Int, hh: Int){
        this.size_d_dim = d
        this.size_h_dim = h
        this.size_hh_dim = hh

    }

    fun coneSet(d: String, h: String){
        this.size_d = d
        this.size_h = h
    }

    fun coneSetDim(d: Int, h: Int){
        this.size_d_dim = d
        this.size_h_dim = h
    }

    /**
     * Uses d, dd and l. It differs from tankSet only by the added dd.
     */
    fun ovalTankSet(d: String, dd: String, l: String){
        this.size_d = d
        this.size_dd = dd
        this.size_l = l
    }

    fun ovalTankSetDim(d: Int, dd: Int, l: Int){
        this.size_d_dim = d
        this.size_dd_dim = dd
        this.size_l_dim = l
    }

    /**
     * Only this pair writes all six of a, b, c, d, h and hh. Its Dim twin takes the codes in the
     * same order.
     */
    fun pyramCubSet(a: String, b: String, c: String, d: String, h: String, hh: String){
        this.size_a = a
        this.size_b = b
        this.size_c = c
        this.size_d = d
        this.size_h = h
        this.size_hh = hh
    }

    fun pyramCubSetDim(a: Int, b: Int, c: Int, d: Int, h: Int,hh: Int){
        this.size_a_dim = a
        this.size_b_dim = b
        this.size_c_dim = c
        this.size_d_dim = d
        this.size_h_dim = h
        this.size_hh_dim = hh
    }

    /**
     * Sets d, dd and h. cilConeDDSet writes these three and adds hh.
     */
    fun sliceConSet(d: String, dd: String, h: String){
        this.size_d = d
        this.size_dd = dd
        this.size_h = h
    }

    fun sliceConSetDim(d: Int, dd: Int, h: Int){
        this.size_d_dim = d
        this.size_dd_dim = dd
        this.size_h_dim = h
    }

    /**
     * Sets five sizes, the same as pyramCubSet without hh.
     */
    fun slicePyramSet(a: String, b: String, c: String, d: String, h: String){
        this.size_a = a
        this.size_b = b
        this.size_c = c
        this.size_d = d
        this.size_h = h
    }

    fun slicePyramSetDim(a: Int, b: Int, c: Int, d: Int, h: Int){
        this.size_a_dim = a
        this.size_b_dim = b
        this.size_c_dim = c
        this.size_d_dim = d
        this.size_h_dim = h
    }


    /**
     * Sets just d and l, and leaves h untouched for any earlier shape.
     */
    fun tankSet(d: String, l: String){
        this.size_d = d
        this.size_l = l
    }

    fun tankSetDim(d: Int, l: Int){
        this.size_d_dim = d
        this.size_l_dim = l
    }


    fun cilConeDDSet(d: String, dd: String, h: String, hh: String){
        this.size_d = d
        this.size_dd = dd
        this.size_h = h
        this.size_hh = hh
    }

    fun cilConeDDSetDim(d: Int, dd: Int, h: Int, hh: Int){
        this.size_d_dim = d
        this.size_dd_dim = dd
        this.size_h_dim = h
        this.size_hh_dim = hh
    }


    /**
     * Writes the same two fields as coneSet, so a cone and a cylinder hold their sizes in the same
     * places.
     */
    fun cilindrSet(d: String, h: String){
        this.size_d = d
        this.size_h = h
    }

    fun cilindrSetDim(d: Int, h: Int){
        this.size_d_dim = d
        this.size_h_dim = h
    }

}
