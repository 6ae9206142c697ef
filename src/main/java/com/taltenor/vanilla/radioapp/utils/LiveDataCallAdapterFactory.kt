/*
 * Lets Retrofit methods return LiveData<Resource<T>>. The call starts when the LiveData first
 * gains an active observer, and its outcome is posted as a single Resource.
 */
package com.taltenor.vanilla.radioapp.utils

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.vo.Resource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
        if (getRawType(returnType) != LiveData::class.java) null
        else object : CallAdapter<Any, LiveData<Resource<Any>>> {
            /**
             * Unwraps two levels, so LiveData<Resource<AppSettings>> gives AppSettings as the body
             * type. Both levels must be parameterized or the casts throw.
             */
            override fun responseType() = getParameterUpperBound(
                0, getParameterUpperBound(0, returnType as ParameterizedType) as ParameterizedType
            )

            override fun adapt(call: Call<Any>) = object : LiveData<Resource<Any>>(), Callback<Any> {
                override fun onActive() {
                    // Only the first activation enqueues the call. Later observers receive the
                    // last posted value, and a failed call is never retried.
                    if (!call.isExecuted) call.enqueue(this)
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) = postValue(
                    Resource(response.body(), if (response.isSuccessful) null else response.message())
                )

                override fun onFailure(call: Call<Any>, t: Throwable) = postValue(Resource(null, t.message))
            }
        }
}
