/*
 * Reads and writes PromoCodesDto.Data as a flat JSON object of seven fields. One Int adapter is
 * shared by id, amount and balance, and one String adapter by the other four. Reading gathers
 * values into nullable locals and builds the object only after the closing brace, so key order in
 * the input does not matter.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodesDto_DataJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodesDto.Data>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branch
   * numbers in fromJson; reordering one without the other would assign values to the wrong fields.
   */
  private val options: Options = Options.of("id", "code", "amount", "startsAt", "endsAt",
      "description", "balance")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  public override fun fromJson(reader: JsonReader): PromoCodesDto.Data {
    // Locals start as null so that, after the loop, null means the key never appeared.
    var id: Int? = null
    var code: String? = null
    var amount: Int? = null
    var startsAt: String? = null
    var endsAt: String? = null
    var description: String? = null
    var balance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once: {"id": null} fails here, while {}
        // fails only in the constructor call below.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        3 -> startsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAt",
            "startsAt", reader)
        4 -> endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt",
            "endsAt", reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        6 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unknown key and skipValue drops its whole
          // value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key still missing throws here, naming the first absent field in constructor order; for
    // example, an input lacking both code and balance reports code.
    return PromoCodesDto.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "startsAt", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "endsAt", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PromoCodesDto.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("startsAt")
    stringAdapter.toJson(writer, value_.startsAt)
    writer.name("endsAt")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("balance")
    intAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PromoCodesDto.Data").append(')')
  }
}
