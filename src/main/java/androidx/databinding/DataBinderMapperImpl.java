package androidx.databinding;

/**
 * What the data-binding compiler would have made: DataBindingUtil loads this class by name and
 * finds the app's bindings through the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app's own mapper, so lookups for the app's layouts are handed on to it.
    addMapper(new com.welrivel.desawargame.DataBinderMapperImpl());
  }
}
