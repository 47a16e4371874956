/*
 * Reads and writes RewardsStreakUpdateDto as a JSON object with integer "reward" and "balance"
 * keys. fromJson matches each key against a fixed option list, decodes matched values with one
 * shared Int adapter and skips unknown keys. It then builds the DTO only when both values were
 * seen. toJson writes the two fields in a fixed order.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardsStreakUpdateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsStreakUpdateDto>() {

    /**
     * Indexes follow this order: selectName returns 0 for "reward", 1 for "balance" and -1 for any
     * other name, so the when branches must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward", "balance")

    /**
     * Both fields are Int, so this one adapter serves both of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reward")

    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(RewardsStreakUpdateDto)").toString()

    override fun fromJson(reader: JsonReader): RewardsStreakUpdateDto {
        var reward: Int? = null
        var balance: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins; an
                // explicit JSON null throws instead.
                0 -> reward = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reward", "reward", reader)
                1 -> balance = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balance", "balance", reader)
                -1 -> {
                    // Unknown keys are consumed with their values so that extra server fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which throws here; {"reward":5} alone
        // fails on balance.
        return RewardsStreakUpdateDto(
            reward ?: throw Util.missingProperty("reward", "reward", reader),
            balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsStreakUpdateDto?) {
        // A null value is rejected; wrapping with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
