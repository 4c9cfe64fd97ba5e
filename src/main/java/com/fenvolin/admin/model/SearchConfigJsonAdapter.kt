package com.fenvolin.admin.model

import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock

import h.q.a.f_2
import h.q.a.k_2
import h.q.a.r
import h.q.a.u
import h.q.a.w
import h.q.a.x.c

import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "PublicApiImplicitType",
    "LocalVariableName", "RedundantExplicitType", "UNCHECKED_CAST"
)
class SearchConfigJsonAdapter(moshi: u) : f_2<SearchConfig>() {
  /**
   * Position here is the index matched below: 0 app, 1 news, 2 notice.
   */
  private val options: k_2.a = k_2.a.a("app", "news", "notice")

  private val nullableMutableListOfApplianceConfigBlackAdapter: f_2<MutableList<ApplianceConfigBlack>?>
      = moshi.f(w.j(MutableList::class.java,
      ApplianceConfigBlack::class.java), emptySet(), "app")

  /**
   * Serves both news and notice, which share the element type.
   */
  private val nullableMutableListOfConfigBlockAdapter:
      f_2<MutableList<ConfigBlock>?> = moshi.f(w.j(MutableList::class.java,
      ConfigBlock::class.java), emptySet(), "news")

  /**
   * Resolved on the first decode and reused; concurrent first calls just store equivalent
   * constructors.
   */
  @Volatile
  private var constructorRef: Constructor<SearchConfig>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchConfig").append(')') }

  override fun fromJson(reader: k_2): SearchConfig {
    var app: MutableList<ApplianceConfigBlack>? = null
    var news: MutableList<ConfigBlock>? = null
    var notice: MutableList<ConfigBlock>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.b()
    while (reader.g()) {
      when (reader.w(options)) {
        -1 -> {
          // Reached for names outside options; such entries set no property and no mask bit.
          reader.A()
          reader.B()
        }
        0 -> {
          app = nullableMutableListOfApplianceConfigBlackAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          news = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          notice = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.d()
    val localConstructor: Constructor<SearchConfig> = this.constructorRef ?:
        SearchConfig::class.java.getDeclaredConstructor(MutableList::class.java,
        MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
        c.c_3).also { this.constructorRef = it }
    // With only news present the mask is 0xFFFFFFFD, so app and notice keep their defaults; the
    // trailing null fills the last parameter.
    return localConstructor.newInstance(
        app,
        news,
        notice,
        mask0,
        null
    )
  }

  override fun toJson(writer: r, value: SearchConfig?) {
    // A null value throws instead of being written as JSON null.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.b()
    // All three keys are always written, null lists included.
    writer.m("app")
    nullableMutableListOfApplianceConfigBlackAdapter.toJson(writer, value.app)
    writer.m("news")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.news)
    writer.m("notice")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.notice)
    writer.e()
  }
}
