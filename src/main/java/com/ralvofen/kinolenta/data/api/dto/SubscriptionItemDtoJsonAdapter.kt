/*
 * Converts between SubscriptionItemDto and JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a six-entry option table, decodes the value into a nullable
 * local, and builds the DTO only after the object closes. Because of this, the key order in the
 * input does not matter, but all six keys must be present and none may be null. toJson writes the
 * six keys in a fixed order through one shared String adapter.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionItemDto>() {
  /**
   * The index of each name here is what selectName returns, so branch 0 is id and branch 5 is
   * appStoreIdentifier; any name missing from this table gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price",
      "discountPrice", "imageUrl", "appStoreIdentifier")

  /**
   * All six properties are strings, so this one adapter decodes and encodes every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): SubscriptionItemDto {
    var id: String? = null
    var title: String? = null
    var price: String? = null
    var discountPrice: String? = null
    var imageUrl: String? = null
    var appStoreIdentifier: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key is read and discarded, so extra server fields do not cause
          // an error.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Each branch rejects an explicit null right away, giving an error that names both the
          // Kotlin property and the JSON key.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          price = stringAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        3 -> {
          discountPrice = stringAdapter.fromJson(reader)
          if (discountPrice == null) {
            throw Util.unexpectedNull("discountPrice", "discountPrice", reader)
          }
        }
        4 -> {
          imageUrl = stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }
        5 -> {
          appStoreIdentifier = stringAdapter.fromJson(reader)
          if (appStoreIdentifier == null) {
            throw Util.unexpectedNull("appStoreIdentifier", "appStoreIdentifier", reader)
          }
        }
      }
    }
    reader.endObject()
    // The DTO is built only once the whole object has been read, so a key that appears twice keeps
    // its last value. Any key that never appeared throws missingProperty, and this happens even
    // when the other five were valid.
    return SubscriptionItemDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        discountPrice = discountPrice ?: throw Util.missingProperty("discountPrice", "discountPrice",
            reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        appStoreIdentifier = appStoreIdentifier ?: throw
            Util.missingProperty("appStoreIdentifier", "appStoreIdentifier", reader)
    )
  }

  /**
   * Output always has the same six keys in declaration order; passing null throws unless the
   * adapter is wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("discountPrice")
    stringAdapter.toJson(writer, value_.discountPrice)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("appStoreIdentifier")
    stringAdapter.toJson(writer, value_.appStoreIdentifier)
    writer.endObject()
  }

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(SubscriptionItemDto)", that is 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubscriptionItemDto").append(')')
    }
}
