/*
 * Rewrites a classification JSON response into the shape the rest of the app reads, and the
 * request code chooses between two outputs. Both paths parse the source with GsonHelper into
 * ClassifyDomain and copy isSuccess and reason into success, status and message. They then walk
 * the category trees depth first, filling derived fields in place on each CategoryBean, and
 * serialize the result with a fresh Gson. One path returns the whole domain; the other returns a
 * ClassifyBean that carries only the first top-level category's children. Parse and number-format
 * errors propagate out of convert.
 */
package net.wellarex.app.converts;

import com.google.gson.Gson;

import java.util.List;

import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.domain.ClassifyBean;
import net.wellarex.app.domain.ClassifyDomain;
import net.wellarex.app.network.GsonHelper;

public class JsonResponseConverter implements ResponseConverter {

    @Override
    public String convert(String source, int requestCode) throws Exception{
        String json = null;
        if (requestCode == 286) {
            json = convertSingle(source);
        } else {
            json = convertCategories(source);
        }

        return json;
    }

    private String convertSingle(String source) throws Exception {
        // The response must carry isSuccess and a value object, because both are dereferenced
        // below without null checks.
        ClassifyDomain domain = GsonHelper.getInstance().fromJson(source, ClassifyDomain.class);
        domain.setSuccess(domain.getIsSuccess());
        domain.setStatus(toShowFlag(domain.getIsSuccess().booleanValue()));
        domain.setMessage(domain.getReason());
        // The list is converted in place, so serializing domain afterwards includes the derived
        // fields.
        List<CategoryBean> cates = domain.getValue().getCategoryList();
        convertList(cates);
        return new Gson().toJson(domain);
    }


    private String convertCategories(String source) throws Exception {
        ClassifyDomain domain = GsonHelper.getInstance().fromJson(source, ClassifyDomain.class);
        domain.setSuccess(domain.getIsSuccess());
        domain.setStatus(toShowFlag(domain.getIsSuccess().booleanValue()));
        domain.setMessage(domain.getReason());
        // The flags are repeated on a separate bean because only classify is serialized here, not
        // domain.
        ClassifyBean classify = new ClassifyBean();
        classify.setSuccess(domain.getIsSuccess());
        classify.setMessage(domain.getReason());
        classify.setStatus(toShowFlag(domain.getIsSuccess().booleanValue()));
        // If the category list is null or empty, or the first category has no children, classify
        // is returned with only success, message and status set.
        if (domain.getValue().getCategoryList() != null && domain.getValue().getCategoryList().size() > 0) {
            if (domain.getValue().getCategoryList().get(0).getChildCates() != null && domain.getValue().getCategoryList().get(0).getChildCates().size() > 0) {
                classify.setValue(domain.getValue().getCategoryList().get(0).getChildCates());
                // Count is the number of direct children of the first category, so three children
                // give 3 and deeper descendants are not counted.
                classify.setCount(domain.getValue().getCategoryList().get(0).getChildCates().size());
                List<CategoryBean> cates = classify.getValue();
                convertList(cates);
                classify.setValue(cates);
            }
        }
        return new Gson().toJson(classify);
    }

     /**
      * Each category is converted before its children, so parents are filled before their
      * descendants; an empty list does nothing.
      */
     private void convertList(List<CategoryBean> list) {
         for (CategoryBean category : list) {
             convertCategory(category);
             if (category.getChildCates() != null && category.getChildCates().size() > 0) {
                 convertList(category.getChildCates());
             }
         }
     }

     /**
      * The level decides how cateCode and parentCode are built; a level other than 0, 1 or 2
      * leaves both codes untouched while the remaining fields are still set.
      */
     private void convertCategory(CategoryBean category) {
         category.setCateId(Integer.valueOf(category.getId()));
         if(category.getLevel() == 0) {
             // A top-level id of 12 yields cateCode "00012" and parentCode "00000".
             category.setCateCode(formatCode(Integer.valueOf(category.getId())));
             category.setParentCode(formatCode(0));
         }
         if(category.getLevel() == 1) {
             // For fId "0,12" and id "34" this gives cateCode "00012.00034" and parentCode
             // "00012".
             category.setCateCode(childCodeOf(category.getfId(), category.getId()));
             category.setParentCode(parentCodeOf(category.getfId()));
         }
         if(category.getLevel() == 2) {
             // For fId "0,12,34" and id "56" this gives cateCode "00012.00034.00056" and
             // parentCode "00012.00034".
             category.setCateCode(grandChildCodeOf(category.getfId(), category.getId()));
             category.setParentCode(grandParentCodeOf(category.getfId()));
         }
         category.setUrlDomain("");
         category.setAppAdImg("");
         category.setAppAdUrl("");
         category.setSort(0);
         category.setIsShow("0");
         category.setCateName(category.getClassName());
         category.setCateNameAbb(category.getClassName());
         category.setIsCheck(true);
         // ischildNode must be present; true maps to isLeaf "1".
         category.setIsLeaf(toLeafFlag(category.getIschildNode().booleanValue()));
     }

    /**
     * Reads the second comma-separated element and skips the first; a chain with fewer than two
     * elements throws.
     */
    private String parentCodeOf(String chain) {
        return formatCode(Integer.valueOf(chain.split(",")[1]));
    }

    private String grandParentCodeOf(String chain) {
        String[] splits = chain.split(",");
        return formatCode(Integer.valueOf(splits[1])) + "." + formatCode(Integer.valueOf(splits[2]));
    }

    private String childCodeOf(String chain, String id) {
        return formatCode(Integer.valueOf(chain.split(",")[1])) + "." + formatCode(Integer.valueOf(id));
    }

    private String grandChildCodeOf(String chain, String id) {
        String[] splits = chain.split(",");
        return formatCode(Integer.valueOf(splits[1])) + "."
                + formatCode(Integer.valueOf(splits[2])) + "."
                + formatCode(Integer.valueOf(id));
    }

    /**
     * Zero-pads to five digits, so 7 becomes "00007"; numbers above 99999 keep all of their
     * digits.
     */
    private String formatCode(int num) {
        return String.format("%05d", num);
    }

    private String toLeafFlag(boolean flag) {
        return Boolean.valueOf(flag) ? "1" : "0";
    }

    /**
     * This is inverted relative to toLeafFlag: success true gives status "0", and false gives "1".
     */
    private String toShowFlag(boolean flag) {
        return Boolean.valueOf(flag) ? "0" : "1";
    }

}
