/*
 * Registers the app's own binder mapper so lookups for its layouts find their bindings.
 */
package androidx.databinding;

/** Generated into the app by the data-binding compiler; DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralbelor.behalterinhalt.DataBinderMapperImpl());
  }
}
