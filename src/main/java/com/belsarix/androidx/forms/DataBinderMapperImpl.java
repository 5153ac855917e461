package com.belsarix.androidx.forms;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    /**
     * Adds the base adapters mapper as a dependency, so bindings from that library are looked up
     * as well.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<DataBinderMapper>(1);
        final DataBinderMapper dataBinderMapper;
        dataBinderMapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
        dataBinderMappers.add(dataBinderMapper);
        return dataBinderMappers;
    }
}
