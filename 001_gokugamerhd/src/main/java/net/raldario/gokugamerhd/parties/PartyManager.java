/*
 * Keeps every party in memory, keyed by its ID, and stores them as pretty-printed JSON in
 * parties.yml in the plugin's data folder. Lookups by name or player scan all parties. save writes
 * the whole collection, and load clears the map and rebuilds it from the file. Write and read
 * errors are logged and not rethrown.
 */
package net.raldario.gokugamerhd.parties;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.data.MemberSerializer;
import net.raldario.gokugamerhd.data.PartySerializer;

public class PartyManager {

    /**
     * Both adapters are registered so that the context calls inside PartySerializer reach
     * MemberSerializer.
     */
    private static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(PartyMember.class, new MemberSerializer())
            .registerTypeAdapter(Party.class, new PartySerializer())
            .create();

    private final Map<UUID, Party> parties = new HashMap<>();
    private final PartyCore plugin;

    public PartyManager(PartyCore plugin) {
        this.plugin = plugin;
    }

    public Party createParty(PartyMember leader, String name) {
        Party party = new Party(leader, name);
        parties.put(party.getID(), party);
        return party;
    }

    public Party getParty(UUID uuid) {
        return parties.get(uuid);
    }

    @Deprecated
    public Party getParty(String name) {
        for (Party party : parties.values()) {
            if (party.getName().equals(name)) {
                return party;
            }
        }
        return null;
    }

    /**
     * Returns the first party that has the UUID as leader or member, or null when there is none.
     */
    public Party getPlayerParty(UUID member) {
        for (Party party : parties.values()) {
            if (party.getMember(member) != null) {
                return party;
            }
        }
        return null;
    }

    public void removeParty(UUID uuid) {
        parties.remove(uuid);
    }

    public File getFile() {
        return new File(plugin.getDataFolder(), "parties.yml");
    }

    public void save() {
        try {
            File file = getFile();
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileWriter writer = new FileWriter(file)) {
                // FileWriter replaces the previous file contents with a JSON array of all parties.
                writer.write(gson.toJson(parties.values()));
            }
        } catch (IOException e) {
            plugin.getLogger().severe("Couldn't save parties data");
            e.printStackTrace();
        }
    }

    public void load() {
        // The map is cleared first, so a missing file leaves no parties loaded.
        parties.clear();
        File file = getFile();
        if (!file.exists()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            Type type = new TypeToken<List<Party>>(){}.getType();
            // An empty file makes fromJson return null: it holds no parties.
            List<Party> parties = gson.fromJson(reader, type);
            if (parties == null) return;
            for(Party party: parties) {
                // Parties are keyed by their stored ID, so a later party in the file with the same
                // ID replaces an earlier one.
                this.parties.put(party.getID(), party);
            }
        } catch (IOException e) {
            plugin.getLogger().severe("Couldn't load parties data");
            e.printStackTrace();
        }
    }
}
