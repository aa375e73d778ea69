/*
 * Converts a whole party to and from JSON for Gson. The leader and each member are handed to the
 * context, which uses MemberSerializer when the Gson instance registers it, as PartyManager's
 * does. Deserializing rebuilds the party with its stored ID and then adds the members.
 */
package net.raldario.gokugamerhd.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyMember;

public class PartySerializer implements JsonSerializer<Party>, JsonDeserializer<Party> {

    @Override
    public JsonElement serialize(Party party, Type type, JsonSerializationContext context) {
        JsonObject data = new JsonObject();
        data.add("ID", new JsonPrimitive(party.getID().toString()));
        data.add("Name", new JsonPrimitive(party.getName()));
        // The leader is stored in its own field rather than in the Members array, in keeping with
        // Party, which holds the leader apart from its members map.
        data.add("Leader", context.serialize(party.getLeader()));
        JsonArray array = new JsonArray();
        for (PartyMember member : party.getMembers()) {
            array.add(context.serialize(member));
        }
        data.add("Members", array);
        return data;
    }

    @Override
    public Party deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject data = jsonElement.getAsJsonObject();
        // The stored ID is reused, so equals, hashCode and PartyManager's map key stay the same
        // across a save and load.
        UUID uuid = UUID.fromString(data.get("ID").getAsString());
        String name = data.get("Name").getAsString();
        PartyMember leader = context.deserialize(data.get("Leader"), PartyMember.class);
        JsonArray array = data.getAsJsonArray("Members");
        List<PartyMember> members = new ArrayList<>();
        for (JsonElement element : array) {
            members.add(context.deserialize(element, PartyMember.class));
        }
        // Invitations are not written out, so a loaded party starts with none.
        Party party = new Party(leader, name, uuid);
        party.addMembers(members);
        return party;
    }

}
