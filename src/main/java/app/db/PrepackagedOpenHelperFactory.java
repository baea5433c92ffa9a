package app.db;

import java.io.File;
import java.util.concurrent.Callable;

import app.sqlite.OpenHelper;

/**
 * Wraps another factory so that each helper it creates is a PrepackagedOpenHelper around the
 * delegate's helper, all sharing one name, file and source.
 */
public final class PrepackagedOpenHelperFactory implements OpenHelper.Factory {

    private final OpenHelper.Factory delegate;

    private final String databaseName;
    private final File databaseFile;
    private final Callable prepackagedSource;

    public PrepackagedOpenHelperFactory(String databaseName, File databaseFile,
                                        Callable prepackagedSource, OpenHelper.Factory delegate) {
        this.databaseName = databaseName;
        this.databaseFile = databaseFile;
        this.prepackagedSource = prepackagedSource;
        this.delegate = delegate;
    }

    @Override
    public OpenHelper create(OpenHelper.Configuration configuration) {
        // The inner helper is built from the same configuration, and the schema version is read
        // from that configuration's callback.
        return new PrepackagedOpenHelper(
                configuration.context,
                this.databaseName,
                this.databaseFile,
                this.prepackagedSource,
                configuration.callback.version,
                this.delegate.create(configuration));
    }
}
