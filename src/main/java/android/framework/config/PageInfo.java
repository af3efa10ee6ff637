/*
 * A plain data holder for a page's configuration. It holds names and identifiers for the page's
 * entity, controller, model and page, plus three Assembly strings, and each value has a getter and
 * a setter. The @Keep annotation keeps the class and its members from being removed by code
 * shrinking, so reflection can still reach them.
 */
package android.framework.config;

import android.framework.entity.EntityMarker;
import android.support.annotation.Keep;

/*
 * 界面的配置信息
 * */
@Keep
public class PageInfo implements EntityMarker
{
    /**
     * The field names start with a capital letter, yet ReflectUtil still pairs them with these
     * accessors because it upper-cases only the first letter: EntityName maps to getEntityName and
     * setEntityName(String). Renaming only the field or only its accessor drops the field from
     * ReflectUtil's cache.
     */
    private String EntityName;

    private String ControllerName;

    private String PageID;

    private String ModelID;

    private String ModelName;

    private String AssemblyEntity;

    private String AssemblyControll;

    private String AssemblyPage;

    private String PageName;

    public String getEntityName()
    {
        return EntityName;
    }

    public void setEntityName(String entityName)
    {
        EntityName = entityName;
    }

    public String getControllerName()
    {
        return ControllerName;
    }

    public void setControllerName(String controllerName)
    {
        ControllerName = controllerName;
    }

    public String getPageID()
    {
        return PageID;
    }

    public void setPageID(String pageID)
    {
        PageID = pageID;
    }

    public String getModelID()
    {
        return ModelID;
    }

    public void setModelID(String modelID)
    {
        ModelID = modelID;
    }

    public String getModelName()
    {
        return ModelName;
    }

    public void setModelName(String modelName)
    {
        ModelName = modelName;
    }

    public String getAssemblyEntity()
    {
        return AssemblyEntity;
    }

    public void setAssemblyEntity(String assemblyEntity)
    {
        AssemblyEntity = assemblyEntity;
    }

    public String getAssemblyControll()
    {
        return AssemblyControll;
    }

    public void setAssemblyControll(String assemblyControll)
    {
        AssemblyControll = assemblyControll;
    }

    public String getAssemblyPage()
    {
        return AssemblyPage;
    }

    public void setAssemblyPage(String assemblyPage)
    {
        AssemblyPage = assemblyPage;
    }

    public String getPageName()
    {
        return PageName;
    }

    public void setPageName(String pageName)
    {
        PageName = pageName;
    }
}
