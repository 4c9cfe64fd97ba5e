package com.fenvolin.common.model

import h.q.a.f_2
import h.q.a.k_2
import h.q.a.r
import h.q.a.u
import h.q.a.w
import h.q.a.x.c
import java.lang.reflect.Constructor

class AdInfoJsonAdapter(
  moshi: u
) : f_2<AdInfo>() {
  private val options: k_2.a = k_2.a.a("current", "pages", "records", "searchCount",
      "size", "total")

  /**
   * "current" only labels this adapter. The same instance also reads and writes pages, size and
   * total.
   */
  private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType,
      emptySet(), "current")

  private val nullableMutableListOfConfigBlockAdapter: f_2<MutableList<ConfigBlock>?> =
      moshi.f(w.j(MutableList::class.java, ConfigBlock::class.java), emptySet(), "records")

  private val nullableBooleanAdapter: f_2<Boolean?> = moshi.f(Boolean::class.javaObjectType,
      emptySet(), "searchCount")

  @Volatile
  private var constructorRef: Constructor<AdInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AdInfo"})"

  override fun fromJson(reader: k_2): AdInfo {
    reader.b()
    var current: Int? = null
    var pages: Int? = null
    var records: MutableList<ConfigBlock>? = null
    var searchCount: Boolean? = null
    var size: Int? = null
    var total: Int? = null
    var mask0 = -1
    while (reader.g()) {
      // The case numbers follow the order of names in options, so the two lists must be changed
      // together.
      when (reader.w(options)) {
        0 -> {
          current = nullableIntAdapter.fromJson(reader)
          // Each present field clears its own bit. If only "pages" and "total" arrive, mask0 is
          // 0xffffffdd.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          records = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          searchCount = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          reader.A()
          reader.B()
        }
      }
    }
    reader.d()
    // Concurrent first calls may each look up an equivalent constructor. The last one written is
    // cached.
    val localConstructor: Constructor<AdInfo> = constructorRef ?:
        AdInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, MutableList::class.java, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        c.c_3).also { constructorRef = it }
    // Bits still set in mask0 mark fields absent from the input, and the constructor gives those
    // their declared defaults.
    return localConstructor.newInstance(
      current,
      pages,
      records,
      searchCount,
      size,
      total,
      mask0,
      null
    )
  }

  override fun toJson(writer: r, value: AdInfo?) {
    if (value == null) {
      // A null value is rejected here rather than written.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.m("current")
    nullableIntAdapter.toJson(writer, value.current)
    writer.m("pages")
    nullableIntAdapter.toJson(writer, value.pages)
    writer.m("records")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.records)
    writer.m("searchCount")
    nullableBooleanAdapter.toJson(writer, value.searchCount)
    writer.m("size")
    nullableIntAdapter.toJson(writer, value.size)
    writer.m("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.e()
  }
}
