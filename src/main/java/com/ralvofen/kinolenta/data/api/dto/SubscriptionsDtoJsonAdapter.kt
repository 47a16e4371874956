/*
 * Converts SubscriptionsDto to and from a JSON object with the keys "subscription", "advantages"
 * and "paymentMethod". It hands each value to a Moshi adapter that is built once in the
 * constructor. fromJson reads the keys in any order into local nullable slots and builds the DTO
 * only after the object closes, so a key that is absent or explicitly null raises an exception
 * instead of taking a default. toJson writes the three keys in a fixed order and rejects a null
 * value outright.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    names = ["DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName",
            "RedundantVisibilityModifier"]
)
public class SubscriptionsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionsDto>() {
    /**
     * selectName returns indexes in this order: 0 is "subscription", 1 is "advantages" and 2 is
     * "paymentMethod". Note that the JSON key is singular while the DTO property is subscriptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscription", "advantages",
            "paymentMethod")

    private val listOfSubscriptionItemDtoAdapter: JsonAdapter<List<SubscriptionItemDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionItemDto::class.java),
            emptySet(), "subscriptions")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "advantages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "paymentMethod")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscriptionsDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): SubscriptionsDto {
        var subscriptions: List<SubscriptionItemDto>? = null
        var advantages: List<String>? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once. If a key repeats, each occurrence overwrites
                // the last, so the final value wins.
                0 -> subscriptions = listOfSubscriptionItemDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subscriptions", "subscription", reader)
                1 -> advantages = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("advantages", "advantages", reader)
                2 -> paymentMethod = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, so an unrecognized key and its whole value are dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only here, after endObject, so the whole object is consumed
        // first. When several keys are missing, the error names the first one in argument order.
        return SubscriptionsDto(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions",
                    "subscription", reader),
            advantages = advantages ?: throw Util.missingProperty("advantages", "advantages", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
                    "paymentMethod", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SubscriptionsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names and their order match the options that fromJson reads, including the
        // singular "subscription", so written output reads back into an equal DTO.
        writer.beginObject()
        writer.name("subscription")
        listOfSubscriptionItemDtoAdapter.toJson(writer, value_.subscriptions)
        writer.name("advantages")
        listOfStringAdapter.toJson(writer, value_.advantages)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }
}
