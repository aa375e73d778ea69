/*
 * Converts a party member to and from a JSON object for Gson, so that PartySerializer and
 * PartyManager can store members inside parties.
 */
package net.raldario.gokugamerhd.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.UUID;

import net.raldario.gokugamerhd.parties.PartyMember;

/**
 * Gson adapter storing a party member as a JSON object with "UUID" and "Name" string fields and a
 * "Manager" boolean.
 */
public class MemberSerializer implements JsonSerializer<PartyMember>, JsonDeserializer<PartyMember> {

    @Override
    public JsonElement serialize(PartyMember member, Type type, JsonSerializationContext context) {
        JsonObject data = new JsonObject();
        data.add("UUID", new JsonPrimitive(member.getUUID().toString()));
        data.add("Name", new JsonPrimitive(member.getName()));
        data.add("Manager", new JsonPrimitive(member.isManager()));
        return data;
    }

    /**
     * The member is rebuilt from its UUID and name, and the manager flag is set afterwards. Each
     * of the three fields must be present, since JsonObject.get returns null for an absent key. A
     * malformed UUID string makes UUID.fromString throw.
     */
    @Override
    public PartyMember deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject data = jsonElement.getAsJsonObject();
        UUID uuid = UUID.fromString(data.get("UUID").getAsString());
        String name = data.get("Name").getAsString();
        PartyMember member = new PartyMember(uuid, name);
        member.setManager(data.get("Manager").getAsBoolean());
        return member;
    }

}
